/*
 * Wraps a response's data payload and an optional error list; both default to null.
 */
package com.talsatro.perfectgym.api

data class ApiEnvelope<out T>(
    val data: T? = null,
    val errors: List<ApiError>? = null
)
