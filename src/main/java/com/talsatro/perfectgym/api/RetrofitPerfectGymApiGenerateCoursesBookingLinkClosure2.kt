/*
 * Stateless singleton that converts a CoursesBookingLinkGoApiDto into a CoursesBookingLink by
 * calling the DTO's asCoursesBookingLink().
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.CoursesBookingLink
import com.talsatro.perfectgym.entitiesendpoint.responses.CoursesBookingLinkGoApiDto

internal object RetrofitPerfectGymApiGenerateCoursesBookingLinkClosure2 : (CoursesBookingLinkGoApiDto) -> CoursesBookingLink {

    override fun invoke(dto: CoursesBookingLinkGoApiDto): CoursesBookingLink =
        dto.asCoursesBookingLink()
}
