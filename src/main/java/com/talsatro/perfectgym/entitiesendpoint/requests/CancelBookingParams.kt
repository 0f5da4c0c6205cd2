/*
 * Booking id plus optional account relation id, with a generated Moshi JSON adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelBookingParams(
    val classBookingId: Long,
    val accountRelationId: Long?
)
