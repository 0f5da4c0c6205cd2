package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.TorreRexBlock
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexBlockGoApiDto

/**
 * Stateless singleton mapping one availability block DTO into a TorreRexBlock through
 * asTorreRexBlock.
 */
internal object RetrofitPerfectGymApiGetTrainerAvailabilityClosure2 :
    (TorreRexBlockGoApiDto) -> TorreRexBlock by TorreRexBlockGoApiDto::asTorreRexBlock
