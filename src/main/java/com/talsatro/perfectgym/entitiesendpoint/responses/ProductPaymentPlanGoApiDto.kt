/*
 * Holds one link between a product and a payment plan within a company, and every field is
 * required.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPaymentPlanGoApiDto(
    val id: Long,
    val companyId: Long,
    val paymentPlanId: Long,
    val productId: Long,
    val isDeleted: Boolean,
    val timestamp: Long,
)
