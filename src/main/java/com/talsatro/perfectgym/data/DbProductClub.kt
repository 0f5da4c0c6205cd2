/*
 * Immutable record linking a product to a club and company, with a nullable gross price.
 */
package com.talsatro.perfectgym.data

data class DbProductClub(
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val priceGross: ProductPrice?,
    val productId: Long,
    val clubId: Long,
    val companyId: Long
)
