/*
 * Postal address where every part may be null; only country and city lack defaults.
 */
package com.talsatro.perfectgym.data

data class Address(
        val country: String?,
        val city: String?,
        val postalCode: String? = null,
        val line1: String? = null,
        val line2: String? = null
)
