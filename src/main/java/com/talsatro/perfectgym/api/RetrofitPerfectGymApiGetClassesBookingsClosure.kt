/*
 * Exposes Service.getClassesBookings as a (String, Long) function that forwards both arguments in
 * order and returns the service's Single untransformed.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClassBookingGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClassesBookingsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ClassBookingGoApiDto>>> {
    override fun invoke(text: String, number: Long): Single<ApiEnvelope<List<ClassBookingGoApiDto>>> =
        service.getClassesBookings(text, number)
}
