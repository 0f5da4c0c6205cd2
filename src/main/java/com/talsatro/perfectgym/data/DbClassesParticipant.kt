/*
 * Immutable record of one person signed up for a class, tied to it by classesId, with standby and
 * canceled flags.
 */
package com.talsatro.perfectgym.data

data class DbClassesParticipant(
        val id: Long,
        val timestamp: Long,
        val isDeleted: Boolean,
        val firstName: String?,
        val lastName: String?,
        val photoUrl: String?,
        val isStandby: Boolean,
        val isCanceled: Boolean,
        val classesId: Long,
        val instagramUrl: String?
)
