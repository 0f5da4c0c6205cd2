/*
 * A stateless singleton that converts a single club DTO into a DbClub by delegating to asClub.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubGoApiDto

internal object RetrofitPerfectGymApiGetClubsClosure2 : (ClubGoApiDto) -> DbClub {
    override fun invoke(
        dto: ClubGoApiDto
    ): DbClub {
        return dto.asClub()
    }
}
