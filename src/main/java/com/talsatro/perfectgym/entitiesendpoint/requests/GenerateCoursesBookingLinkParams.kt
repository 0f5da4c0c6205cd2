package com.talsatro.perfectgym.entitiesendpoint.requests

import fg.JsonClass

/**
 * Request body whose only field, callbackUrl, is a required non-null string.
 */
@JsonClass(generateAdapter = true)
data class GenerateCoursesBookingLinkParams(
    val callbackUrl: String
)
