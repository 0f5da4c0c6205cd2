/*
 * Holds a purchased product's details, with UTC dates as text and an optional expiry, quantity and
 * validity period in seconds.
 */
package com.talsatro.perfectgym.data

data class BoughtProduct(
    val id: Long,
    val productId: Long,
    val name: String,
    val quantity: ProductQuantity?,
    val purchaseDateUtc: String,
    val expireDateUtc: String?,
    val clubName: String,
    val validityInPeriodSeconds: Int?,
    val validityTrigger: ValidityTrigger,
    val type: String,
)
