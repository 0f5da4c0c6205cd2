/*
 * Wraps a Service as a function from an auth header and a club id to getClubs' Single of enveloped
 * club DTOs, adding no logic of its own.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClubGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClubsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ClubGoApiDto>>> {

    override fun invoke(
        authHeader: String,
        clubId: Long
    ): Single<ApiEnvelope<List<ClubGoApiDto>>> {
        return service.getClubs(authHeader, clubId)
    }

}
