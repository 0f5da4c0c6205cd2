/*
 * Holds one account product record; only quantity and expireDateUtc may be null, and every other
 * property is required.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.talsatro.perfectgym.data.ProductQuantity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountProductGoApiDto(
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val quantity: ProductQuantity?,
    val purchaseDateUtc: String,
    val expireDateUtc: String?,
    val productId: Long,
    val clubId: Long,
)
