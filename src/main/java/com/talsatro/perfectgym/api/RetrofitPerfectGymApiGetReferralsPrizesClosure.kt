/*
 * Adapts Service to a (String, Long) function: each call passes the token and area unchanged to
 * getReferralsPrizes and returns that Single envelope untouched.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ReferralPrizeGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetReferralsPrizesClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ReferralPrizeGoApiDto>>> {
    override fun invoke(token: String, area: Long): Single<ApiEnvelope<List<ReferralPrizeGoApiDto>>> = service.getReferralsPrizes(token, area)
}
