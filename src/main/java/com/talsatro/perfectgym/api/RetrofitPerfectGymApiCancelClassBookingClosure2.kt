/*
 * Stateless singleton mapper that turns a CancelBookingGoApiDto into an EmptyResponse through the
 * dto's own toEmptyResponse call.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.CancelBookingGoApiDto

internal object RetrofitPerfectGymApiCancelClassBookingClosure2 : (CancelBookingGoApiDto) -> EmptyResponse {
    override operator fun invoke(dto: CancelBookingGoApiDto): EmptyResponse = dto.toEmptyResponse()
}
