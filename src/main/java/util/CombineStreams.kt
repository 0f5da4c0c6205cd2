package util

import app.support.Quartet
import app.support.RxExtensions
import io.reactivex.Observable

/** The latest values of four streams together, once each has one (RxExtensions.combineFour under the perfect score's name). */
@Suppress("UNCHECKED_CAST")
fun <A, B, C, D> combineLatest4(
    a: Observable<out A>,
    b: Observable<out B>,
    c: Observable<out C>,
    d: Observable<out D>
): Observable<Quartet<A, B, C, D>> =
    RxExtensions.combineFour(a as Observable<A>, b as Observable<B>, c as Observable<C>, d as Observable<D>)
