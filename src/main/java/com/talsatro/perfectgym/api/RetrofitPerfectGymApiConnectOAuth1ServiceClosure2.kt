/*
 * Singleton mapper from ConnectTrackingServiceGoApiDto to ConnectIntegrationResponse. It does the
 * same conversion as RetrofitPerfectGymApiConnectOAuth2ServiceClosure2, since both call
 * asConnectIntegrationResponse.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.ConnectIntegrationResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.ConnectTrackingServiceGoApiDto

internal object RetrofitPerfectGymApiConnectOAuth1ServiceClosure2 : (ConnectTrackingServiceGoApiDto) -> ConnectIntegrationResponse {

    override operator fun invoke(dto: ConnectTrackingServiceGoApiDto): ConnectIntegrationResponse = dto.asConnectIntegrationResponse()
}
