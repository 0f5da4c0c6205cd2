/*
 * Holds a price amount as text, together with its ISO currency code.
 */
package com.talsatro.perfectgym.data

data class ProductPrice(
    val value: String,
    val currencyIso: String
)
