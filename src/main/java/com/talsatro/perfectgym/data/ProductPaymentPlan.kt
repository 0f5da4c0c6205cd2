/*
 * Associates one product id with one payment plan id.
 */
package com.talsatro.perfectgym.data

data class ProductPaymentPlan(
    val productId: Long,
    val paymentPlanId: Long,
)
