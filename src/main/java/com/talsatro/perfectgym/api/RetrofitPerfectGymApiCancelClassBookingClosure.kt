/*
 * Wraps Service.cancelClassBooking as a (token, params) function. The Single emits the raw
 * ApiEnvelope of CancelBookingGoApiDto, which RetrofitPerfectGymApiCancelClassBookingClosure2 can
 * reduce to an EmptyResponse.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.CancelBookingParams
import com.talsatro.perfectgym.entitiesendpoint.responses.CancelBookingGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiCancelClassBookingClosure(private val service: Service) :
    (String, CancelBookingParams) -> Single<ApiEnvelope<CancelBookingGoApiDto>> {
    override operator fun invoke(
        token: String,
        params: CancelBookingParams
    ): Single<ApiEnvelope<CancelBookingGoApiDto>> {
        return service.cancelClassBooking(token, params)
    }
}
