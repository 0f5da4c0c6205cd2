package util

import app.support.replayLatest
import io.reactivex.Observable

/** A value that may be absent: the app's ValueHolder. */
typealias OptionalValue<T> = app.support.ValueHolder<T?>

/** Repeated equal values are dropped. */
fun <T> Observable<T>.distinctValues(): Observable<T> = distinctUntilChanged()

/** One shared subscription; the latest value is replayed to each new subscriber. */
fun <T> Observable<T>.shareReplay(): Observable<T> = replayLatest()
