package util

import io.reactivex.Observable

/** Null values are dropped. */
fun <T : Any> Observable<T?>.filterNotNull(): Observable<T> = filter { it != null }.map { it!! }
