/*
 * Wraps the single booking id that a cancel response carries.
 */
package com.talsatro.perfectgym.data

data class CancelTorreRexResponse(
    val torreRexBookingId: Long
)
