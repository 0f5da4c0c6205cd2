package com.talsatro.perfectgym.entitiesendpoint.requests

import fg.JsonClass

/**
 * All three fields lack defaults, so the generated adapter requires each key in the JSON.
 */
@JsonClass(generateAdapter = true)
internal data class LogInWithEmailParams(
    val email: String,
    val password: String,
    val clientApplicationInfo: ClientApplicationInfo,
)
