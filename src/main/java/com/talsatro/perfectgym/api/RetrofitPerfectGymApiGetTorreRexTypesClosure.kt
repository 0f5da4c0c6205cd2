/*
 * Adapts Service.getTorreRexTypes into a function of token, client id and club group id.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexTypeGoApiDto
import io.reactivex.Single

class RetrofitPerfectGymApiGetTorreRexTypesClosure(private val service: Service) :
        (String, Long, Long) -> Single<ApiEnvelope<List<TorreRexTypeGoApiDto>>> {

    /**
     * Both ids are Long, so swapping them still compiles without any error.
     */
    override fun invoke(token: String, clientId: Long, clubGroupId: Long): Single<ApiEnvelope<List<TorreRexTypeGoApiDto>>> =
            service.getTorreRexTypes(token, clientId, clubGroupId)
}
