package app.support

import io.reactivex.Observable
import io.reactivex.Scheduler

/** Each value, once [other] emits after it, on [scheduler]; a newer value drops the wait for the older one. */
fun <T : Any> Observable<T>.waitFor(other: Observable<*>, scheduler: Scheduler): Observable<T> =
    switchMap { value -> other.observeOn(scheduler).take(1).map { value } }

/** The values that come while the latest of [gate] is true. */
fun <T : Any> Observable<T>.filterByLatest(gate: Observable<Boolean>): Observable<T> =
    withLatestFrom(gate, io.reactivex.functions.BiFunction { value: T, open: Boolean -> value to open })
        .filter { it.second }
        .map { it.first }

/**
 * Each value replaced by the latest value of [other], read afresh when the value comes, so that a state changed by the
 * same update that sent the value is seen.
 */
fun <T : Any, O : Any> Observable<T>.sampleLatest(other: Observable<O>): Observable<O> = switchMap { other.take(1) }
