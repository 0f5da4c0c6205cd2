/*
 * Singleton mapper for the OAuth2 connect result, converting ConnectTrackingServiceGoApiDto into
 * ConnectIntegrationResponse through asConnectIntegrationResponse. Its body is identical to the
 * OAuth1 mapper's.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.ConnectIntegrationResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.ConnectTrackingServiceGoApiDto

internal object RetrofitPerfectGymApiConnectOAuth2ServiceClosure2 :
    (ConnectTrackingServiceGoApiDto) -> ConnectIntegrationResponse {

    override operator fun invoke(dto: ConnectTrackingServiceGoApiDto): ConnectIntegrationResponse =
        dto.asConnectIntegrationResponse()
}
