/*
 * Singleton mapper converting CancelTorreRexGoApiDto into CancelTorreRexResponse via
 * asCancelTorreRexResponse. It keeps no state, so sharing the one object across callers is fine.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.CancelTorreRexResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.CancelTorreRexGoApiDto

internal object RetrofitPerfectGymApiCancelTorreRexClosure2 :
    (CancelTorreRexGoApiDto) -> CancelTorreRexResponse {

    override operator fun invoke(dto: CancelTorreRexGoApiDto): CancelTorreRexResponse =
        dto.asCancelTorreRexResponse()
}
