/*
 * Request body whose only field is a required callbackUrl string.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateCoursesBookingLinkParams(
    val callbackUrl: String
)
