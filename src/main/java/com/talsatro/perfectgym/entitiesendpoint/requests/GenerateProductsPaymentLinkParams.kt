/*
 * Holds clubId, callbackUrl and a products map, all required because none has a default.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateProductsPaymentLinkParams(
    val clubId: Long,
    val callbackUrl: String,
    val products: Map<String, Int>,
)
