/*
 * Request body pairing an email address with client application info, converted to and from JSON
 * by Moshi.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyEmailParams(
    val email: String,
    val clientApplicationInfo: ClientApplicationInfo,
)
