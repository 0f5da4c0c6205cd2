/*
 * Stateless singleton mapper: each call turns one ClassWhoIsInGoApiDto into a DbClassesParticipant
 * via asClassesParticipant.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClassesParticipant
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassWhoIsInGoApiDto

internal object RetrofitPerfectGymApiGetClassesParticipantsClosure2 : (ClassWhoIsInGoApiDto) -> DbClassesParticipant {
    override fun invoke(dto: ClassWhoIsInGoApiDto): DbClassesParticipant = dto.asClassesParticipant()
}
