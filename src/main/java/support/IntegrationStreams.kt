package support

import io.reactivex.Observable
import io.reactivex.functions.Function3

/** True while any of the three flags' latest values is true. */
fun anyTrue(first: Observable<Boolean>, second: Observable<Boolean>, third: Observable<Boolean>): Observable<Boolean> =
    Observable.combineLatest(first, second, third, Function3 { a: Boolean, b: Boolean, c: Boolean -> a || b || c })

/** Each value of this stream as the latest value of [other]; none before [other] has one. */
fun <T : Any> Observable<*>.mergeStreams(other: Observable<T>): Observable<T> =
    withLatestFrom(other, io.reactivex.functions.BiFunction { _: Any, latest: T -> latest })
