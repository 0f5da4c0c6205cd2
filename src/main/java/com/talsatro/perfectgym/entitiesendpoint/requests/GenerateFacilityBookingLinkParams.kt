/*
 * Holds one required callbackUrl string, converted to and from JSON by a Moshi adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateFacilityBookingLinkParams(
    val callbackUrl: String,
)
