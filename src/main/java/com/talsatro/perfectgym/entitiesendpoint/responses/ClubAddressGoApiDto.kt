/*
 * Five optional address strings, each defaulting to null, so an empty JSON object yields an
 * instance with all fields null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClubAddressGoApiDto(
    val country: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val line1: String? = null,
    val line2: String? = null,
)
