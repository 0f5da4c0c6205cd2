/*
 * Wraps service.rateClass as a two-argument function value. The token and params pass through
 * unchanged, and the returned Single is handed back untouched.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.RateClassParams
import com.talsatro.perfectgym.entitiesendpoint.responses.RateClassGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiRateClassClosure(private val service: Service) :
    (String, RateClassParams) -> Single<ApiEnvelope<RateClassGoApiDto>> {

    override fun invoke(token: String, params: RateClassParams): Single<ApiEnvelope<RateClassGoApiDto>> =
        service.rateClass(token, params)
}
