/*
 * Immutable order record tying productId and paymentId to a PaymentStatus; error alone may be
 * null.
 */
package com.talsatro.perfectgym.data

import java.time.Instant

data class PendingOrder(
        val productId: Long,
        val name: String,
        val orderDate: Instant,
        val status: PaymentStatus,
        val paymentId: String,
        val error: String?
)
