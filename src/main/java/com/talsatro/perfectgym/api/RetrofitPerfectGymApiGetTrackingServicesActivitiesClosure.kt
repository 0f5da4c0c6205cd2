/*
 * Adapts Service to a (String, Long) function: each call passes the token and area unchanged to
 * getTrackingServicesActivities and returns that Single envelope of activity DTOs untouched.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceActivityGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetTrackingServicesActivitiesClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<TrackingServiceActivityGoApiDto>>> {
    override fun invoke(token: String, area: Long): Single<ApiEnvelope<List<TrackingServiceActivityGoApiDto>>> = service.getTrackingServicesActivities(token, area)
}
