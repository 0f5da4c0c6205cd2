package util

import app.support.Quartet
import io.reactivex.Observable
import io.reactivex.functions.Function4

/** The latest values of four streams together, once each has one. */
fun <A, B, C, D> combineLatest4(
    a: Observable<out A>,
    b: Observable<out B>,
    c: Observable<out C>,
    d: Observable<out D>
): Observable<Quartet<A, B, C, D>> =
    Observable.combineLatest(a, b, c, d, Function4 { first: A, second: B, third: C, fourth: D -> Quartet(first, second, third, fourth) })
