/*
 * Wraps a single url string in a data class, giving value-based equality.
 */
package com.talsatro.perfectgym.data

data class PerfectScoreToSLink(
        val url: String
)
