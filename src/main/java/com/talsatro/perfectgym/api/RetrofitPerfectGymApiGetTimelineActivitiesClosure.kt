/*
 * Adapts Service to a (String, Long) function: each call passes the token and area unchanged to
 * getTimelineActivities and returns that Single envelope untouched.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TimelineElementGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetTimelineActivitiesClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<TimelineElementGoApiDto>>> {
    override fun invoke(token: String, area: Long): Single<ApiEnvelope<List<TimelineElementGoApiDto>>> = service.getTimelineActivities(token, area)
}
