/*
 * Adapts Service to a (String, Long) function: each call passes the token and area unchanged to
 * getTimelineActivitiesStats and returns that Single envelope of detail DTOs untouched.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TimelineElementDetailGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetTimelineActivitiesStatsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<TimelineElementDetailGoApiDto>>> {
    override fun invoke(token: String, area: Long): Single<ApiEnvelope<List<TimelineElementDetailGoApiDto>>> = service.getTimelineActivitiesStats(token, area)
}
