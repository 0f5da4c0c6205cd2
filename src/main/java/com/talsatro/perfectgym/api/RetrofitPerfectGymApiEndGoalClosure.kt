/*
 * Exposes the receiver's endGoal as a (token, EndGoalParam) function that returns the Single of
 * ApiEnvelope<EndGoalGoApiDto> unchanged, leaving unwrapping to other code.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.EndGoalParam
import com.talsatro.perfectgym.entitiesendpoint.responses.EndGoalGoApiDto

import io.reactivex.Single

internal class RetrofitPerfectGymApiEndGoalClosure(
    private val receiver: Any,
) : (String, EndGoalParam) -> Single<ApiEnvelope<EndGoalGoApiDto>> {
    /**
     * The receiver is cast to Service each time, throwing ClassCastException if it is any other
     * type.
     */
    override fun invoke(token: String, params: EndGoalParam): Single<ApiEnvelope<EndGoalGoApiDto>> =
            (receiver as Service).endGoal(token, params)
}
