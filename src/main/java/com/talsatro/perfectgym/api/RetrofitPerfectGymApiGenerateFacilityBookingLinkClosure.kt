/*
 * Exposes the receiver's generateFacilityBookingLink as a two-argument function that returns the
 * Single of ApiEnvelope<FacilityBookingLinkGoApiDto> unchanged. The DTO inside is the input type
 * of RetrofitPerfectGymApiGenerateFacilityBookingLinkClosure2.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateFacilityBookingLinkParams
import com.talsatro.perfectgym.entitiesendpoint.responses.FacilityBookingLinkGoApiDto

import io.reactivex.Single

internal class RetrofitPerfectGymApiGenerateFacilityBookingLinkClosure(
    private val receiver: Any,
) : (String, GenerateFacilityBookingLinkParams) -> Single<ApiEnvelope<FacilityBookingLinkGoApiDto>> {
    /**
     * The receiver is cast to Service every time, so a wrong type throws ClassCastException here.
     */
    override fun invoke(token: String, params: GenerateFacilityBookingLinkParams): Single<ApiEnvelope<FacilityBookingLinkGoApiDto>> =
            (receiver as Service).generateFacilityBookingLink(token, params)
}
