/*
 * Converts one ReferralRuleGoApiDto into a DbReferralsRule through its asReferralsRule extension,
 * as a stateless singleton function object.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbReferralsRule
import com.talsatro.perfectgym.entitiesendpoint.responses.ReferralRuleGoApiDto

internal object RetrofitPerfectGymApiGetReferralsRulesClosure2 : (ReferralRuleGoApiDto) -> DbReferralsRule {
    override fun invoke(dto: ReferralRuleGoApiDto): DbReferralsRule = dto.asReferralsRule()
}
