/*
 * Stateless singleton mapper turning one ClassBookingGoApiDto into a DbClassBooking by calling
 * asClassBooking, usable directly as a function value.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassBookingGoApiDto

internal object RetrofitPerfectGymApiGetClassesBookingsClosure2 : (ClassBookingGoApiDto) -> DbClassBooking {
    override fun invoke(dto: ClassBookingGoApiDto): DbClassBooking = dto.asClassBooking()
}
