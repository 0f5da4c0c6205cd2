/*
 * A stateless singleton that converts one club limit DTO into a DbClubLimit by calling
 * asClubLimit.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClubLimit
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubLimitGoApiDto

internal object RetrofitPerfectGymApiGetClubsLimitsClosure2 : (ClubLimitGoApiDto) -> DbClubLimit {
    override fun invoke(
        dto: ClubLimitGoApiDto
    ): DbClubLimit {
        return dto.asClubLimit()
    }
}
