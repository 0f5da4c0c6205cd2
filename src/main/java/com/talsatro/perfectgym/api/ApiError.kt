/*
 * Describes one error: a message, a code defaulting to "ApiError", an optional property and a
 * JVM-transient cause.
 */
package com.talsatro.perfectgym.api

data class ApiError(
    val message: String?,
    val code: String = "ApiError",
    val property: String? = null,
    @Transient
    val cause: Throwable? = null
)
