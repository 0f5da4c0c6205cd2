/*
 * Holds one product category read from JSON, where only isAvailable and parentCategoryId may be
 * absent or null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductCategoryGoApiDto(
        val id: Long,
        val companyId: Long,
        val isAvailable: Boolean?,
        val isDeleted: Boolean,
        val name: String,
        val parentCategoryId: Long?,
        val timestamp: Long
)
