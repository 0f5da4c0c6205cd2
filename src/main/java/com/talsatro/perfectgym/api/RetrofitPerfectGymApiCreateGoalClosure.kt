/*
 * Wraps Service.createGoal as a (token, params) function taking a CreateGoalParam. It returns the
 * service's Single of ApiEnvelope of CreateGoalGoApiDto unchanged, and no conversion of the dto
 * happens here.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.CreateGoalParam
import com.talsatro.perfectgym.entitiesendpoint.responses.CreateGoalGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiCreateGoalClosure(private val service: Service) :
    (String, CreateGoalParam) -> Single<ApiEnvelope<CreateGoalGoApiDto>> {

    override operator fun invoke(
        token: String,
        params: CreateGoalParam
    ): Single<ApiEnvelope<CreateGoalGoApiDto>> {
        return service.createGoal(token, params)
    }
}
