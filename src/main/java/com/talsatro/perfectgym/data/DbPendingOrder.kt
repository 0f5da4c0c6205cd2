/*
 * Holds one order's payment id, product, status and date, and the error may be null.
 */
package com.talsatro.perfectgym.data

import java.time.Instant

data class DbPendingOrder(
    val paymentId: String,
    val productId: Long,
    val status: PaymentStatus,
    val orderDate: Instant,
    val companyId: Long,
    val error: String?
)
