/*
 * Holds a class booking id and a standby flag, both non-null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookClassGoApiDto(
    val classBookingId: Long,
    val isStandBy: Boolean
)
