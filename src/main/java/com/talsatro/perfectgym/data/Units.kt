/*
 * Chosen length and mass systems, each defaulting to METRIC when not given.
 */
package com.talsatro.perfectgym.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Units(
    val length: UnitSystem = UnitSystem.METRIC,
    val mass: UnitSystem = UnitSystem.METRIC,
)
