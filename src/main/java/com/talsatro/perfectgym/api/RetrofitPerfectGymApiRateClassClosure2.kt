/*
 * Stateless singleton function that maps a RateClassGoApiDto to an EmptyResponse by calling the
 * DTO's own toEmptyResponse.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.RateClassGoApiDto

internal object RetrofitPerfectGymApiRateClassClosure2 : (RateClassGoApiDto) -> EmptyResponse {

    override fun invoke(dto: RateClassGoApiDto): EmptyResponse = dto.toEmptyResponse()
}
