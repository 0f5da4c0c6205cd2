/*
 * Fetches discounted product prices for the selected club's catalog and keeps them in a cache
 * keyed by club id. When the catalog or the selected club changes and that club has no cached
 * prices, a request is built from the catalog's sorted product ids, repeated requests are dropped,
 * and the request is sent with the latest token. A refresh clears the cache and sends the latest
 * request again. Responses are grouped by club and merged into the cache, and the selected club's
 * entry is output together with a loading flag built from a count of requests in flight. Failures
 * that have a message become Notify items.
 */
package com.talsatro.perfectgym.appmodel

import com.jakewharton.rxrelay2.BehaviorRelay

import events.EventSubject
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.Scheduler

import model.CatalogApi
import model.CatalogAppModelOutput
import app.mapping.DiscountedPricesAppOutput
import app.model.requests.RequestFailure
import app.model.requests.RequestSuccess
import util.filterNotNull
import app.mapping.Notify
import app.support.ValueHolder
import app.support.materializeOnSignal
import com.talsatro.perfectgym.data.CatalogItem
import app.support.CatalogFilters
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DiscountedProductPrice
import model.getDiscountedPrices
import app.support.subscribeTo as publishTo
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.rxkotlin.withLatestFrom as withLatestState

/**
 * The request and response types here are untyped, so the streams cast their items where they need
 * concrete types.
 */
fun buildCatalogStreams(
    events: EventSubject<AppEvent>,
    tokenS: Observable<*>,
    selectedClubS: Observable<*>,
    catalogS: Observable<*>,
    api: CatalogApi,
    scheduler: Scheduler
): CatalogAppModelOutput {
    // Prices already fetched, keyed by club.
    val pricesCacheS = BehaviorRelay.createDefault(LinkedHashMap<Any?, Any?>())
    val refreshEventsS = events.ofType(AppEvent.User.Refresh::class.java)
    // Refresh events are kept only when CatalogRefreshFilter accepts them.
    val catalogRefreshS = ObservableFilter(refreshEventsS, CatalogRefreshFilter).cast(AppEvent.User.Refresh::class.java)
    val refreshS = ObservableMap(catalogRefreshS, { _: AppEvent.User.Refresh -> Unit }).shareEvents()
    // The selected club arrives wrapped in a ValueHolder; only its id is carried on.
    val selectedClubIdS = ObservableMap((selectedClubS as Observable<ValueHolder<DbClub?>>).materializeOnSignal(), { club -> club.id }).shareState()
    // Each change of the catalog or the club id pairs the two and reads the cache at that moment.
    val catalogWithCacheS = Observable.combineLatest(catalogS, selectedClubIdS, { catalog, clubId -> catalog to clubId })
        .withLatestState(pricesCacheS)
    // Only clubs whose prices are not cached yet are requested.
    val uncachedS = ObservableMap(
        catalogWithCacheS,
        { (catalogAndClub, cache) -> ValueHolder(catalogAndClub.takeUnless { cache.containsKey(it.second) }) }).materializeOnSignal()
    // The catalog is cast to a category, and the request becomes a pair of its product ids and the
    // club id.
    val requestS = ObservableMap(uncachedS, { (catalog, clubId) -> availableProductIds(catalog as CatalogItem.Category) to clubId })
    // Equal consecutive requests are dropped; since the ids are sorted, the same catalog for the
    // same club is requested only once in a row.
    val distinctRequestS = ObservableDistinctUntilChanged(requestS, Functions.identity<Any>(), ObjectHelper.equalsPredicate<Any>()).shareEvents()
    // The latest request is sent again on every refresh.
    val requestOrRefreshS = Observable.merge(distinctRequestS, refreshS.withLatestFrom(distinctRequestS))
    // A refresh yields a pair of Unit and the latest request, and only the request is kept. A
    // normal request's first item is a list, so it passes unchanged.
    val unwrappedRequestS = ObservableMap(
        requestOrRefreshS,
        { request -> if (request is Pair<*, *> && request.first == Unit) request.second else request })
    val pricesRequestS = ObservableMap(unwrappedRequestS, { request -> request as Pair<*, *> })
    val startedRequestS = pricesRequestS.flatMap({ request -> Observable.just(request) }).shareEvents()
    val requestWithTokenS = startedRequestS.withLatestFrom(tokenS, { request, token -> request to token })
    // flatMapSingle keeps every request running at the same time, so each response still arrives
    // even when a newer request follows.
    val resultS = io.reactivex.internal.operators.observable.ObservableFlatMapSingle(
        requestWithTokenS,
        { (request, token) -> api.getDiscountedPrices(token, request, scheduler) }, false).shareState()
    // Each started request adds one and each result, success or failure, subtracts one; two
    // started and one finished gives a pending count of 1, so loading stays true.
    val startedS = ObservableMap(startedRequestS, { 1 })
    val pendingCountS = Observable.merge(startedS, ObservableMap(resultS, { -1 }))
        .scan(0, { pending: Int, change: Int -> pending + change })
        .shareState()
    // Each refresh replaces the cache with an empty map, so after a refresh every club's prices
    // are requested again.
    ObservableMap(refreshS, { LinkedHashMap<Any?, Any?>() }).publishTo(pricesCacheS)
    val successS = resultS.ofType(RequestSuccess::class.java)
    val responseS = ObservableMap(successS, { it.value })
    val pricesS = ObservableMap(responseS, { it as List<DiscountedProductPrice> })
    // Groups the returned prices by their clubId field; the initial empty map sends the current
    // cache through the merge below once.
    val pricesByClubS = ObservableMap<List<DiscountedProductPrice>, Map<Any?, Any?>>(pricesS, { prices -> prices.groupBy { price -> price.clubId } })
        .startWith(LinkedHashMap<Any?, Any?>())
    // Each response is merged into a copy of the current cache, so a newer price for a club
    // replaces the older one.
    pricesByClubS.withLatestFrom(
        pricesCacheS,
        { prices, cache -> LinkedHashMap(cache).apply { putAll(prices) } }
    ).publishTo(pricesCacheS)
    // Emits the selected club's cached prices, or an empty map when none are cached yet.
    val selectedClubPricesS = Observable.combineLatest(
        selectedClubIdS,
        pricesCacheS,
        { clubId, cache -> cache[clubId] ?: emptyMap<Any?, Any?>() }
    ).startWith(emptyMap<Any?, Any?>()).shareState()
    val isLoadingS = ObservableMap(pendingCountS, { pending: Int -> pending > 0 }).shareState()
    val discountedPrices = DiscountedPricesAppOutput(selectedClubPricesS, isLoadingS)
    val failureS = resultS.ofType(RequestFailure::class.java)
    // Failures with a null message produce no notification.
    val errorS = ObservableMap(failureS.filter { it.message != null }, { Notify(it.message!!, it.throwable) }).shareEvents()
    return CatalogAppModelOutput(discountedPrices, errorS)
}

/**
 * The ids of the products in [catalog] and in its available subcategories, each once and sorted,
 * so the same catalog always gives the same request.
 */
private fun availableProductIds(catalog: CatalogItem.Category): List<Long> {
    // The linked set keeps each product id once, even when it appears in more than one category.
    val productIds = LinkedHashSet<Long>()
    // Subcategories are pushed to the front, so the tree is walked depth first, but the sort at
    // the end makes the walk order irrelevant to the result.
    val pending = ArrayDeque<CatalogItem.Category>()
    pending.add(catalog)
    while (pending.isNotEmpty()) {
        val current = pending.removeFirst()
        // A category that is not available is skipped with everything below it.
        CatalogFilters.filterCategories(current).filter { it.isAvailable }.forEach { pending.addFirst(it) }
        productIds.addAll(CatalogFilters.filterProducts(current).map { it.productId })
    }
    // For example, root products 5 and 3 and a subcategory with 3 and 7 give the set {5, 3, 7} and
    // the list [3, 5, 7].
    return productIds.sorted()
}
