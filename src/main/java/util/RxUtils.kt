/*
 * Static helpers for Java callers that forward to RxExtensions.
 */
package util

import app.support.RxExtensions
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/** The screens' stream helpers: hand a value, or every value of a stream, to an event sink. */
object RxUtils {
    @JvmStatic
    fun <T : Any> emit(target: Consumer<T>, value: T) = RxExtensions.acceptValue(target, value)

    @JvmStatic
    fun <T> pipeTo(source: Observable<T>, target: Consumer<in T>) = RxExtensions.subscribeWith(source, target)

    /**
     * Makes the same call as pipeTo: both subscribe target to source through subscribeWith.
     */
    @JvmStatic
    fun <T> connect(source: Observable<T>, target: Consumer<in T>) = RxExtensions.subscribeWith(source, target)
}
