/*
 * Wraps a Service as a two-argument function that passes an auth header and a club id to
 * getClassesVisits and returns that call's Single of enveloped class-visit DTOs unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClassVisitGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClassesVisitsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ClassVisitGoApiDto>>> {

    override fun invoke(
        authHeader: String,
        clubId: Long
    ): Single<ApiEnvelope<List<ClassVisitGoApiDto>>> {
        return service.getClassesVisits(authHeader, clubId)
    }
}
