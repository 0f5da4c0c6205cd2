/*
 * Adapts Service to a (String, Long) function: each call passes the token and area unchanged to
 * getTrackingServices and returns that Single envelope of DTOs untouched.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetTrackingServicesClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<TrackingServiceGoApiDto>>> {
    override fun invoke(token: String, area: Long): Single<ApiEnvelope<List<TrackingServiceGoApiDto>>> = service.getTrackingServices(token, area)
}
