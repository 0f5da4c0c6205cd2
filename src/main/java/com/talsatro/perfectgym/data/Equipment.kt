/*
 * Immutable pairing of an equipment name with its Int quantity, compared by value.
 */
package com.talsatro.perfectgym.data

data class Equipment(
    val name: String,
    val quantity: Int
)
