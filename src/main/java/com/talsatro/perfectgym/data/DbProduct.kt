/*
 * Immutable product record holding its price, optional validity length in seconds, validity
 * trigger, availability settings, deletion flag and timestamp.
 */
package com.talsatro.perfectgym.data

data class DbProduct(
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val name: String,
    val description: String?,
    val type: String,
    val defaultPriceGross: ProductPrice,
    val validityInPeriodSeconds: Int?,
    val validityTrigger: ValidityTrigger,
    val companyId: Long,
    val isAvailable: Boolean,
    val availableFor: ProductAvailability
)
