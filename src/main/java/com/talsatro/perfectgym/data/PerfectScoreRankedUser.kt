/*
 * Ranked user implementing Person with nullable names and photoUrl, plus points and position.
 */
package com.talsatro.perfectgym.data

data class PerfectScoreRankedUser(
        override val firstName: String?,
        override val lastName: String?,
        val photoUrl: String?,
        val points: Int,
        val position: Int
) : Person
