package com.talsatro.perfectgym.appmodel

import app.support.RxExtensions
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/** Each value of [source] with the latest value of [other], joined by [combiner]; nothing before [other] has one. */
fun <T : Any, U : Any> RxExtensions.withLatestCombined(source: Observable<T>, other: Observable<U>, combiner: (T, U) -> Any?): Observable<Any> =
    source.withLatestFrom(other, BiFunction { first: T, second: U -> combiner(first, second)!! })
