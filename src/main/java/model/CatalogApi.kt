/*
 * Fetches discounted product prices in batches and folds them into one result. The product ids are
 * split into groups of 20, one API call is made per group, and the answers are joined into one
 * flat list. A failed call or a missing token gives a RequestError instead of an error signal.
 */
package model

import app.model.requests.RequestError
import app.model.requests.RequestSuccess
import com.talsatro.perfectgym.entitiesendpoint.requests.DiscountedProductPriceParams
import io.reactivex.Scheduler
import io.reactivex.Single

/** PerfectGymApi.getDiscountedProductPrice(token, params), as the app model is handed it. */
typealias CatalogApi = (Any, Any) -> Any?

/**
 * Asks for the discounted prices of the products in [request] (product ids, club id) with the
 * user's token ([token] is a ValueHolder of it), at most 20 ids a call as the API takes them: the
 * success holds the list of prices; a failed call, or no token, is an error.
 */
fun CatalogApi.getDiscountedPrices(token: Any?, request: Pair<*, *>, scheduler: Scheduler): Single<Any> {
    val userToken = (token as app.support.ValueHolder<*>).value ?: return Single.just(RequestError(null as Throwable?))
    // For example, 45 ids give three calls of 20, 20 and 5 ids, all with the same club id; no ids
    // give no calls.
    @Suppress("UNCHECKED_CAST")
    val calls = (request.first as List<Long>).chunked(20)
        .map { ids -> invoke(userToken, DiscountedProductPriceParams(ids, request.second as Long)) as Single<List<*>> }
    // concat subscribes to the calls one after another, so the prices stay in id-batch order. One
    // failing call turns the whole result into a RequestError, and no calls give a success with an
    // empty list.
    return Single.concat(calls).toList()
        .map<Any> { prices -> RequestSuccess(prices.flatten()) }
        .onErrorReturn { RequestError(it) }
        .subscribeOn(scheduler)
}
