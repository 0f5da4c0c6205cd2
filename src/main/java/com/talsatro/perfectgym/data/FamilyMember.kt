/*
 * Immutable record of a family member's ids and names, in which only photoUrl may be null.
 */
package com.talsatro.perfectgym.data

data class FamilyMember(
    val relationId: Long,
    val remoteId: Long,
    val firstName: String,
    val lastName: String,
    val photoUrl: String?
)
