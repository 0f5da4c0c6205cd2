/*
 * Wraps Service.cancelTorreRex as a (token, params) function and returns the service's Single
 * unchanged. The envelope's CancelTorreRexGoApiDto can be converted into a CancelTorreRexResponse
 * by RetrofitPerfectGymApiCancelTorreRexClosure2.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.responses.CancelTorreRexGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiCancelTorreRexClosure(private val service: Service) :
    (String, CancelTorreRexParams) -> Single<ApiEnvelope<CancelTorreRexGoApiDto>> {

    override operator fun invoke(
        token: String,
        params: CancelTorreRexParams
    ): Single<ApiEnvelope<CancelTorreRexGoApiDto>> {
        return service.cancelTorreRex(token, params)
    }
}
