/*
 * Pairs a product with a payment link and payment id, optionally recording an earlier payment id.
 */
package com.talsatro.perfectgym.data

data class ProductPaymentLink(
    val paymentLink: String,
    val paymentId: String,
    val productId: Long,
    val previousPaymentId: String? = null,
)
