package com.talsatro.perfectgym.entitiesendpoint.requests

import fg.JsonClass

/**
 * Both fields have no defaults, so a generated adapter treats each key as required.
 */
@JsonClass(generateAdapter = true)
internal data class RequestPasswordResetLinkParams(
    val email: String,
    val clientApplicationInfo: ClientApplicationInfo,
)
