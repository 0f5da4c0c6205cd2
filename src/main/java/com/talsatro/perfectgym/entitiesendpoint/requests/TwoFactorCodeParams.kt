/*
 * Request body carrying a single code string, serialized by Moshi.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwoFactorCodeParams (
    val code: String,
)
