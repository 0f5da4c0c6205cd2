/*
 * Moshi's generated-adapter flag pairs this single-string DTO with
 * PaymentStatusGoApiDtoJsonAdapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentStatusGoApiDto(
    val paymentStatus: String,
)
