package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

/**
 * Response DTO mapped from API response.
 */
@JsonClass(generateAdapter = true)
class GenerateQrCodeGoApiDto(
    val code: String,
    val validTimeInMinutes: Int,
    val validTimeInSeconds: Int? = null
)
