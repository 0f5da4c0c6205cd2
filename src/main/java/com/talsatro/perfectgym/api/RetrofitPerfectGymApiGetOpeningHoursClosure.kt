/*
 * Turns Service.getOpeningHours into a three-argument function; token, from and to pass through in
 * that order, so callers must keep that argument order.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClubOpeningHoursGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetOpeningHoursClosure(private val service: Service)
    : (String, Long, Long) -> Single<ApiEnvelope<List<ClubOpeningHoursGoApiDto>>> {
    override operator fun invoke(token: String, from: Long, to: Long) = service.getOpeningHours(token, from, to)
}
