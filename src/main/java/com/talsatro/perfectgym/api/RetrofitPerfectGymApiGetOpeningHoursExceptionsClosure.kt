/*
 * Exposes Service.getOpeningHoursExceptions as a (token, from, to) function, forwarding all three
 * arguments in order and returning the enveloped exception list Single unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClubOpeningHoursExceptionGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetOpeningHoursExceptionsClosure(private val service: Service)
    : (String, Long, Long) -> Single<ApiEnvelope<List<ClubOpeningHoursExceptionGoApiDto>>> {
    override operator fun invoke(token: String, from: Long, to: Long) = service.getOpeningHoursExceptions(token, from, to)
}
