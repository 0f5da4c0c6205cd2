/*
 * Immutable value with a name, a point count and a description string.
 */
package com.talsatro.perfectgym.data

data class PerfectScoreSource(
        val name: String,
        val points: Int,
        val description: String
)
