/*
 * Wraps Service.connectOAuth2Service as a (token, params) function taking
 * ConnectOAuth2ServiceParams. Only the request type differs from the OAuth1 closure, because both
 * return a Single of ApiEnvelope of ConnectTrackingServiceGoApiDto.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.ConnectOAuth2ServiceParams
import com.talsatro.perfectgym.entitiesendpoint.responses.ConnectTrackingServiceGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiConnectOAuth2ServiceClosure(private val service: Service) :
    (String, ConnectOAuth2ServiceParams) -> Single<ApiEnvelope<ConnectTrackingServiceGoApiDto>> {

    override operator fun invoke(
        token: String,
        params: ConnectOAuth2ServiceParams
    ): Single<ApiEnvelope<ConnectTrackingServiceGoApiDto>> {
        return service.connectOAuth2Service(token, params)
    }
}
