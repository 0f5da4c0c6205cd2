package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

/**
 * Serialized as {"callbackUrl": "..."}; the field is required in both directions.
 */
@JsonClass(generateAdapter = true)
data class GenerateCreateContractLinkParams(
    val callbackUrl: String,
)
