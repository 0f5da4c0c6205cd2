/*
 * Extends RxJava streams for the data fetchers. Some helpers pair a stream's values with the
 * latest item of a ValueHolder stream such as a token; one merges in a Success with a fallback
 * item each time the token holder goes empty. Others replay the last value to late subscribers,
 * share one subscription, or run a Single per list item. pairWithLatest drops pairs whose holder
 * is empty before unwrapping, so its !! cannot throw, while combineLatestWithMaterializedI keeps
 * those pairs with null. asLatestSource connects on the first subscriber and stays connected.
 */
package rxutils

import app.model.requests.BookingStatus
import app.model.requests.Success
import app.support.RxExtensions
import app.support.ValueHolder
import app.support.ignoreUntil
import app.support.materializeOnSignal
import app.support.takeUntilSignal
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Stream helpers the data repository and its fetchers use: a trigger picks up the latest value of
 * a ValueHolder stream (a token that may be absent), giving only present values or null.
 */
@JvmName("pairWithLatestPresent")
fun <T, U : Any> Observable<T>.pairWithLatest(other: Observable<ValueHolder<U?>>): Observable<Pair<T, U>> =
    ignoreUntil(other).filter { it.second.value != null }.map { (value, latest) -> value to latest.value!! }

fun <T, U : Any> Observable<T>.replaceWithLatestPresent(other: Observable<ValueHolder<U?>>): Observable<U> =
    takeUntilSignal(other).materializeOnSignal()

/** Adds a success carrying [emptyItem] each time [tokenS] goes empty (logged out). */
fun <T : Any> Observable<BookingStatus>.withEmptyItem(tokenS: Observable<ValueHolder<String?>>, emptyItem: T): Observable<BookingStatus> =
    mergeWith(tokenS.filter { it.value == null }.map { Success(emptyItem) })

/** The stream's latest value, replayed to each new subscriber. */
fun <T> Observable<T>.asLatestSource(): Observable<T> = replay(1).autoConnect()

/** Pairs each value with what [other] holds at that moment, null when it holds nothing. */
fun <T, U> Observable<T>.combineLatestWithMaterializedI(other: Observable<ValueHolder<U?>>): Observable<Pair<T, U?>> =
    ignoreUntil(other).map { (value, latest) -> value to latest.value }

/**
 * Splits the input into items with [toList], runs [toSingle] for each at once and gives their
 * results in item order (an empty list for no items).
 */
@Suppress("UNCHECKED_CAST")
fun <A, B, C : Any> mapToListSingle(toList: A.() -> List<B>, toSingle: (B) -> Single<C>): Function<A, Single<List<C>>> =
    Function { input ->
        val items = input.toList()
        // Single.zip over no sources gives no list, so an empty input is answered directly with an
        // empty list. Otherwise zip subscribes to all Singles at once, keeps item order, and fails
        // as soon as any one fails.
        if (items.isEmpty()) Single.just(emptyList())
        else Single.zip(items.map(toSingle)) { results -> results.map { it as C } }
    }

/** One shared subscription of the stream for all its readers (see publishLatest). */
fun <T> Observable<T>.toSingleBy(): Observable<T> = RxExtensions.publishLatest(this)
