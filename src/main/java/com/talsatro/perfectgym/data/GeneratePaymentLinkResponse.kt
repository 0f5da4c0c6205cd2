/*
 * Carries a generated payment URL and the identifier of that payment.
 */
package com.talsatro.perfectgym.data

data class GeneratePaymentLinkResponse(
    val url: String,
    val paymentId: String
)
