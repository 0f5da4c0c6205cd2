/*
 * Holds a record carrying productId, clubId and a nullable priceGross. Being a data class, it
 * compares, hashes and copies by all seven values.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.talsatro.perfectgym.data.ProductPrice

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductClubGoApiDto(
        val id: Long,
        val timestamp: Long,
        val isDeleted: Boolean,
        val priceGross: ProductPrice?,
        val productId: Long,
        val clubId: Long,
        val companyId: Long
)
