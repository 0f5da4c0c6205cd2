/*
 * Holds club, trainer and torreRexTypeId ids, a string startDate and durationInMinutes.
 */
package com.talsatro.perfectgym.data

data class TorreRex(
        val clubId: Long,
        val trainerId: Long,
        val torreRexTypeId: Long,
        val startDate: String,
        val durationInMinutes: Int
)
