/*
 * Exposes Service.getPerfectScores as a one-argument function value; unlike the club-scoped
 * fetchers, only the token is sent.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreElementGoApiDto
import io.reactivex.Single

class RetrofitPerfectGymApiGetPerfectScoresClosure(private val service: Service) : (String) -> Single<ApiEnvelope<List<PerfectScoreElementGoApiDto>>> {

    override fun invoke(token: String): Single<ApiEnvelope<List<PerfectScoreElementGoApiDto>>> = service.getPerfectScores(token)
}
