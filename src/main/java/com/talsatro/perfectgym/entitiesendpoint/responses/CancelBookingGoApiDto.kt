/*
 * Carries the non-null id of a class booking.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancelBookingGoApiDto(
    val classBookingId: Long
)
