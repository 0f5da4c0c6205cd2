/*
 * Immutable price of one product at one club, holding gross, net and vat amounts as Doubles.
 */
package com.talsatro.perfectgym.data

data class DiscountedProductPrice(
    val productId: Long,
    val clubId: Long,
    val gross: Double,
    val net: Double,
    val vat: Double
)
