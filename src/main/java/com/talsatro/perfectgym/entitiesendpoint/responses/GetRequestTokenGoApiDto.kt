package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

/**
 * Response DTO mapped from API response.
 */
@JsonClass(generateAdapter = true)
class GetRequestTokenGoApiDto(
    val requestToken: String
)
