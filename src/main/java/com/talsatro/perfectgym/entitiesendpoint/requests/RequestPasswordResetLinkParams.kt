/*
 * Request body carrying an email address and client application details.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestPasswordResetLinkParams(
    val email: String,
    val clientApplicationInfo: ClientApplicationInfo,
)
