/*
 * Groups subscriptions so that one call disposes them all. dispose and isDisposed are delegated to
 * a CompositeDisposable that the bag owns.
 */
package disposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A bag of subscriptions that are disposed together (RxJava's CompositeDisposable). The Int that
 * callers pass is the tag the class carried when it was merged with others; it changes nothing.
 */
class DisposableBag private constructor(private val bag: CompositeDisposable) : Disposable by bag {
    constructor(kind: Int = 0) : this(CompositeDisposable())

    /**
     * Returns false when the bag is already disposed, and in that case CompositeDisposable
     * disposes the added subscription at once.
     */
    fun add(disposable: Disposable): Boolean = bag.add(disposable)

    /**
     * Disposes the held subscriptions but keeps the bag usable, unlike dispose.
     */
    fun clear() = bag.clear()
}
