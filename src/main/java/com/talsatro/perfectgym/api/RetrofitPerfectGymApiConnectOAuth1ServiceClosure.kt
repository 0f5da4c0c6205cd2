/*
 * Wraps Service.connectOAuth1Service as a (token, params) function and returns the service's
 * Single of ApiEnvelope unchanged. Its ConnectTrackingServiceGoApiDto result is the same type the
 * OAuth2 connect call returns, so both share the asConnectIntegrationResponse mapping.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.ConnectOAuth1ServiceParams
import com.talsatro.perfectgym.entitiesendpoint.responses.ConnectTrackingServiceGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiConnectOAuth1ServiceClosure(private val service: Service) :
    (String, ConnectOAuth1ServiceParams) -> Single<ApiEnvelope<ConnectTrackingServiceGoApiDto>> {

    override operator fun invoke(
        token: String,
        params: ConnectOAuth1ServiceParams
    ): Single<ApiEnvelope<ConnectTrackingServiceGoApiDto>> {
        return service.connectOAuth1Service(token, params)
    }
}
