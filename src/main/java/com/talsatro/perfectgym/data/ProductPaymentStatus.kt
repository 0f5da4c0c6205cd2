/*
 * Pairs a payment identifier with its PaymentStatus value.
 */
package com.talsatro.perfectgym.data

data class ProductPaymentStatus(
    val paymentId: String,
    val paymentStatus: PaymentStatus
)
