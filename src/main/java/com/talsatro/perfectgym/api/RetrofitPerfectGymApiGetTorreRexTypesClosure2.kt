package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbTorreRexType
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexTypeGoApiDto

/**
 * Stateless mapper from a training type DTO to the stored type via asTorreRexType.
 */
object RetrofitPerfectGymApiGetTorreRexTypesClosure2 : (TorreRexTypeGoApiDto) -> DbTorreRexType by TorreRexTypeGoApiDto::asTorreRexType
