package com.talsatro.perfectgym.appmodel

import model.CatalogApi
import model.CatalogAppModelOutput
import app.mapping.DiscountedPricesAppOutput
import result.RequestFailure
import result.RequestSuccess
import util.filterNotNull
import util.publishTo
import util.shareEvents
import util.shareState
import util.withLatestFrom
import util.withLatestState

/**
 * Builds the discounted-prices output for the selected club and emits request failure messages as
 * events.
 */
fun buildCatalogStreams(
    events: eg.e_2<AppEvent>,
    tokenS: qg.g_2<*>,
    selectedClubS: qg.g_2<*>,
    catalogS: qg.g_2<*>,
    api: CatalogApi,
    scheduler: qg.o_2
): CatalogAppModelOutput {
    // Prices already fetched, keyed by club.
    val pricesCacheS = eg.c_2.R(LinkedHashMap<Any?, Any?>())
    val refreshEventsS = events.F(AppEvent.User.Refresh::class.java)
    val catalogRefreshS = eh.a0_2(refreshEventsS, CatalogRefreshFilter, 0).e(AppEvent.User.Refresh::class.java)
    val refreshS = eh.f0_2(catalogRefreshS, { _: AppEvent.User.Refresh -> Unit }, 3).shareEvents()
    val selectedClubIdS = eh.f0_2(selectedClubS.filterNotNull(), { club -> club.id }, 3).shareState()
    val catalogWithCacheS = qg.g_2.l(catalogS, selectedClubIdS, { catalog, clubId -> catalog to clubId })
        .withLatestState(pricesCacheS)
    // Only clubs whose prices are not cached yet are requested.
    val uncachedS = eh.f0_2(
        catalogWithCacheS,
        { (catalogAndClub, cache) -> catalogAndClub.takeUnless { cache.containsKey(it.second) } },
        3
    ).filterNotNull()
    val requestS = eh.f0_2(uncachedS, { (catalog, clubId) -> catalog.id to clubId }, 3)
    // Consecutive identical catalog and club pairs produce one request, not one per upstream
    // emission.
    val distinctRequestS = eh.p_2(requestS, xg.c_2.a, xg.c_2.g, 0).shareEvents()
    // The latest request is sent again on every refresh.
    val requestOrRefreshS = qg.g_2.B(distinctRequestS, refreshS.withLatestFrom(distinctRequestS))
    // A refresh pairs Unit with the last request, so the Unit is stripped to leave the plain
    // request again.
    val unwrappedRequestS = eh.f0_2(
        requestOrRefreshS,
        { request -> if (request is Pair<*, *> && request.first == Unit) request.second else request },
        3
    )
    val pricesRequestS = eh.f0_2(unwrappedRequestS, { request -> request as Pair<*, *> }, 3)
    val startedRequestS = pricesRequestS.r({ request -> qg.g_2.w(request) }).shareEvents()
    val requestWithTokenS = startedRequestS.P(tokenS, { request, token -> request to token })
    val resultS = eh.f0_2(
        requestWithTokenS,
        { (request, token) -> api.getDiscountedPrices(token, request, scheduler) },
        1
    ).shareState()
    val startedS = eh.f0_2(startedRequestS, { 1 }, 3)
    // Each started request adds 1 and each result subtracts 1, so two overlapping requests give 2,
    // then 1, then 0.
    val pendingCountS = qg.g_2.B(startedS, eh.f0_2(resultS, { -1 }, 3))
        .G(0, { pending: Int, change: Int -> pending + change })
        .shareState()
    // A refresh empties the cache, so every club is treated as uncached again.
    eh.f0_2(refreshS, { LinkedHashMap<Any?, Any?>() }, 3).publishTo(pricesCacheS)
    val successS = resultS.F(RequestSuccess::class.java)
    val responseS = eh.f0_2(successS, { it.value }, 3)
    val pricesS = eh.f0_2(responseS, { it.prices }, 3)
    val pricesByClubS = eh.f0_2(pricesS, { prices -> prices.associateBy { price -> price.clubId } }, 3)
        .I(LinkedHashMap<Any?, Any?>())
    // Each response is merged into a copy of the accumulated map, so a newer price for a club
    // replaces the older one.
    pricesByClubS.G(
        LinkedHashMap<Any?, Any?>(),
        { cache, prices -> LinkedHashMap(cache).apply { putAll(prices) } }
    ).publishTo(pricesCacheS)
    // A club with no cached prices yet gets an empty map instead of null.
    val selectedClubPricesS = qg.g_2.l(
        selectedClubIdS,
        pricesCacheS,
        { clubId, cache -> cache[clubId] ?: emptyMap<Any?, Any?>() }
    ).I(emptyMap<Any?, Any?>()).shareState()
    // Loading stays true until every started request has produced a result.
    val isLoadingS = eh.f0_2(pendingCountS, { pending: Int -> pending > 0 }, 3).shareState()
    val discountedPrices = DiscountedPricesAppOutput(selectedClubPricesS, isLoadingS)
    val failureS = resultS.F(RequestFailure::class.java)
    val errorS = eh.f0_2(failureS, { it.message }, 3).filterNotNull().shareEvents()
    return CatalogAppModelOutput(discountedPrices, errorS)
}
