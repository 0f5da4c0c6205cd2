/*
 * Request body of five required non-null values; @JsonClass asks Moshi to generate its JSON
 * adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpWithEmailParams(
    val email: String,
    val password: String,
    val clientApplicationInfo: ClientApplicationInfo,
    val firstName: String,
    val lastName: String
)
