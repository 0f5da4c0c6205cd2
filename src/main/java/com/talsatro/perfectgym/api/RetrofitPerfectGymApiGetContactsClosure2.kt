/*
 * A stateless singleton that converts one club contact DTO into a DbContact via asContact.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbContact
import com.talsatro.perfectgym.entitiesendpoint.responses.ClubContactGoApiDto

internal object RetrofitPerfectGymApiGetContactsClosure2 : (ClubContactGoApiDto) -> DbContact {
    override fun invoke(
        dto: ClubContactGoApiDto
    ): DbContact {
        return dto.asContact()
    }
}
