/*
 * Adapts the service's perfect score levels request into a plain function value of token and club
 * group id.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreLevelGoApiDto
import io.reactivex.Single

class RetrofitPerfectGymApiGetPerfectScoreLevelsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<PerfectScoreLevelGoApiDto>>> {

    /**
     * Both arguments are forwarded unchanged, and the enveloped DTO list comes back unconverted.
     */
    override fun invoke(token: String, clubGroupId: Long): Single<ApiEnvelope<List<PerfectScoreLevelGoApiDto>>> =
            service.getPerfectScoreLevels(token, clubGroupId)
}
