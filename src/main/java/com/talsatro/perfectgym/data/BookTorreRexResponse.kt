/*
 * Carries only the id of the created TorreRex booking.
 */
package com.talsatro.perfectgym.data

data class BookTorreRexResponse(val torreRexBookingId: Long)
