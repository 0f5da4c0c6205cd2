/*
 * Wraps Service.getGoals as a (token, id) function, forwarding both arguments and returning the
 * enveloped goal list Single unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.GoalGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetGoalsClosure(private val service: Service)
    : (String, Long) -> Single<ApiEnvelope<List<GoalGoApiDto>>> {
    override operator fun invoke(token: String, id: Long) = service.getGoals(token, id)
}
