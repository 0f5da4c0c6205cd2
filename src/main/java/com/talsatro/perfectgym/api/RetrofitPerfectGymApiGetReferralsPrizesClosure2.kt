/*
 * Converts one ReferralPrizeGoApiDto into a DbReferralsPrize through its asReferralsPrize
 * extension, as a stateless singleton function object.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbReferralsPrize
import com.talsatro.perfectgym.entitiesendpoint.responses.ReferralPrizeGoApiDto

internal object RetrofitPerfectGymApiGetReferralsPrizesClosure2 : (ReferralPrizeGoApiDto) -> DbReferralsPrize {
    override fun invoke(dto: ReferralPrizeGoApiDto): DbReferralsPrize = dto.asReferralsPrize()
}
