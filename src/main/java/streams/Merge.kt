package streams

import io.reactivex.Observable

/** The events of both streams, as they come. */
infix fun <T> Observable<out T>.merge(other: Observable<out T>): Observable<T> = Observable.merge(this, other)
