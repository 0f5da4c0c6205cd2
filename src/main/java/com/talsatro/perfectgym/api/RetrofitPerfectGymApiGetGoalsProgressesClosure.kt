/*
 * Presents Service.getGoalsProgresses as a (token, id) function; both arguments pass through
 * unchanged and the enveloped GoalProgressGoApiDto list Single is returned directly.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.GoalProgressGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetGoalsProgressesClosure(private val service: Service)
    : (String, Long) -> Single<ApiEnvelope<List<GoalProgressGoApiDto>>> {
    override operator fun invoke(token: String, id: Long) = service.getGoalsProgresses(token, id)
}
