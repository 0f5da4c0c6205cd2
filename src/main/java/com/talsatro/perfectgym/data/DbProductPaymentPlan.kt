/*
 * Immutable record linking a product to a payment plan, with a deletion flag and timestamp.
 */
package com.talsatro.perfectgym.data

data class DbProductPaymentPlan(
    val id: Long,
    val paymentPlanId: Long,
    val productId: Long,
    val isDeleted: Boolean,
    val timestamp: Long
)
