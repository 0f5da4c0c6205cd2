/*
 * Stateless singleton function value that turns a CreateGoalGoApiDto into a CreateGoalResponse by
 * calling the DTO's own asCreateGoalResponse().
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.CreateGoalResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.CreateGoalGoApiDto

internal object RetrofitPerfectGymApiCreateGoalClosure2 : (CreateGoalGoApiDto) -> CreateGoalResponse {

    override fun invoke(p0: CreateGoalGoApiDto): CreateGoalResponse = p0.asCreateGoalResponse()
}
