/*
 * A company's product with its validity length in seconds, validity trigger, gross default price,
 * availability and sort order; categoryId defaults to null.
 */
package com.talsatro.perfectgym.data

data class AvailableProduct(
        val id: Long,
        val categoryId: Long? = null,
        val name: String,
        val description: String?,
        val validityInPeriodSeconds: Int?,
        val validityTrigger: String,
        val defaultPriceGross: ProductPrice,
        val companyId: Long,
        val availableFor: ProductAvailability,
        val order: Int
)
