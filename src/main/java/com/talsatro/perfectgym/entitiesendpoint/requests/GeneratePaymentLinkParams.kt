/*
 * clubId and callbackUrl are required, while contractChargesIds and products default to null when
 * omitted.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneratePaymentLinkParams(
    val clubId: Long,
    val callbackUrl: String,
    val contractChargesIds: List<Long>? = null,
    val products: Map<String, Int>? = null,
)
