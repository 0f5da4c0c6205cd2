/*
 * Wraps a Service as a function that passes an auth header, a list of ids and a club id to
 * getDiscountedProductPrices and returns that Single unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.DiscountedCProductPriceGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetDiscountedProductPriceClosure(private val service: Service) : (String, List<Long>, Long) -> Single<ApiEnvelope<List<DiscountedCProductPriceGoApiDto>>> {

    /**
     * The ids list goes to the service exactly as given, so any empty or duplicate ids reach the
     * request without being filtered.
     */
    override operator fun invoke(
        authHeader: String,
        ids: List<Long>,
        clubId: Long
    ): Single<ApiEnvelope<List<DiscountedCProductPriceGoApiDto>>> {
        return service.getDiscountedProductPrices(authHeader, ids, clubId)
    }

}
