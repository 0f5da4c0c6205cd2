/*
 * Stateless singleton that turns a FacilityBookingLinkGoApiDto into a FacilityBookingLink by
 * calling the DTO's asFacilityBookingLink().
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.FacilityBookingLink
import com.talsatro.perfectgym.entitiesendpoint.responses.FacilityBookingLinkGoApiDto

internal object RetrofitPerfectGymApiGenerateFacilityBookingLinkClosure2 : (FacilityBookingLinkGoApiDto) -> FacilityBookingLink {

    override fun invoke(dto: FacilityBookingLinkGoApiDto): FacilityBookingLink =
        dto.asFacilityBookingLink()
}
