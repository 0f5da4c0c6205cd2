/*
 * Class booking result: the booking id and whether it is standby.
 */
package com.talsatro.perfectgym.data

data class BookClassesResponse(val classBookingId: Long, val isStandby: Boolean)
