/*
 * Single required booking id, converted to and from JSON by a generated Moshi adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelTorreRexParams(
    val torreRexBookingId: Long
)
