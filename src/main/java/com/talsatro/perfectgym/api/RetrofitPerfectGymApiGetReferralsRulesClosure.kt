/*
 * Adapts Service to a (String, Long) function: each call passes the token and area unchanged to
 * getReferralsRules and returns that Single envelope untouched.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ReferralRuleGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetReferralsRulesClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ReferralRuleGoApiDto>>> {
    override fun invoke(token: String, area: Long): Single<ApiEnvelope<List<ReferralRuleGoApiDto>>> = service.getReferralsRules(token, area)
}
