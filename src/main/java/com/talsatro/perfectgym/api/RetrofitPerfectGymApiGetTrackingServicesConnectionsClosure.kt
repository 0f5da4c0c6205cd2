/*
 * Adapts Service to a (String, Long) function: each call passes the token and area unchanged to
 * getTrackingServicesConnections and returns that Single envelope of connection DTOs untouched,
 * keeping no state beyond the service.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceConnectionGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetTrackingServicesConnectionsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<TrackingServiceConnectionGoApiDto>>> {
    override fun invoke(token: String, area: Long): Single<ApiEnvelope<List<TrackingServiceConnectionGoApiDto>>> = service.getTrackingServicesConnections(token, area)
}
