package util

import app.support.replayLatest
import io.reactivex.Observable

/** A value that may be absent, so it can travel through a stream. */
data class OptionalValue<T>(val value: T?)

/** Repeated equal values are dropped. */
fun <T> Observable<T>.distinctValues(): Observable<T> = distinctUntilChanged()

/** One shared subscription; the latest value is replayed to each new subscriber. */
fun <T> Observable<T>.shareReplay(): Observable<T> = replayLatest()
