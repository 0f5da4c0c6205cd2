package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.TorreRex
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexGoApiDto

/**
 * Singleton mapper that turns one slot DTO into a TorreRex through asTorreRex,
 * holding no state.
 */
internal object RetrofitPerfectGymApiGetAvailableSlotsClosure2 : (TorreRexGoApiDto) -> TorreRex {
    override fun invoke(dto: TorreRexGoApiDto): TorreRex = dto.asTorreRex()
}
