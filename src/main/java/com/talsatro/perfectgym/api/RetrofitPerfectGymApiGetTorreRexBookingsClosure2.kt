package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbTorreRexBooking
import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexBookingGoApiDto

/**
 * Stateless mapper turning a booking DTO into its stored form through asTorreRexBooking.
 */
object RetrofitPerfectGymApiGetTorreRexBookingsClosure2 : (TorreRexBookingGoApiDto) -> DbTorreRexBooking by TorreRexBookingGoApiDto::asTorreRexBooking
