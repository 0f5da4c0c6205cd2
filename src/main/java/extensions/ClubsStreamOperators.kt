package extensions

import app.support.ValueHolder
import app.support.materializeOnSignal
import io.reactivex.Observable

/**
 * Repeated values are dropped, except right after [resetS] emits: the same value then passes again.
 */
fun <T : Any> Observable<T>.resetOn(resetS: Observable<*>): Observable<T> =
    Observable.merge(map { ValueHolder<T?>(it) }, resetS.map { ValueHolder<T?>(null) })
        .distinctUntilChanged()
        .materializeOnSignal()

/** Each value in a holder, starting with an empty one, so readers have a value before the first. */
fun <T> Observable<T>.startWithNone(): Observable<ValueHolder<T?>> =
    map { ValueHolder<T?>(it) }.startWith(ValueHolder<T?>(null))
