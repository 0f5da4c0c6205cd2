/*
 * Exposes the service's TorreRex bookings request as a function of token and club group id,
 * returning the Single of enveloped booking DTOs.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexBookingGoApiDto
import io.reactivex.Single

class RetrofitPerfectGymApiGetTorreRexBookingsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<TorreRexBookingGoApiDto>>> {

    override fun invoke(token: String, clubGroupId: Long): Single<ApiEnvelope<List<TorreRexBookingGoApiDto>>> =
            service.getTorreRexBookings(token, clubGroupId)
}
