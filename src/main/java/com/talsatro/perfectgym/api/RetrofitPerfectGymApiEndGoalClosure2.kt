/*
 * Stateless singleton that converts an EndGoalGoApiDto into an EndGoalResponse through the DTO's
 * asEndGoalResponse().
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.EndGoalResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.EndGoalGoApiDto

internal object RetrofitPerfectGymApiEndGoalClosure2 : (EndGoalGoApiDto) -> EndGoalResponse {

    override fun invoke(p0: EndGoalGoApiDto): EndGoalResponse = p0.asEndGoalResponse()
}
