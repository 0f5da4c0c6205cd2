/*
 * Holds one product record as read from JSON and is marked for a Moshi adapter. Only description,
 * validityPeriodInSeconds and validityTrigger may be null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.talsatro.perfectgym.data.ProductPrice
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductGoApiDto(
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val name: String,
    val description: String?,
    val type: String,
    val validityPeriodInSeconds: Int?,
    val validityTrigger: String?,
    val availableFor: String,
    val defaultPriceGross: ProductPrice,
    val companyId: Long,
    val isAvailable: Boolean,
)
