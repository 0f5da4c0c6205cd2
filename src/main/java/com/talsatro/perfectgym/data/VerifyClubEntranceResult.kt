/*
 * Result of a club entrance check: an access flag plus a message.
 */
package com.talsatro.perfectgym.data

data class VerifyClubEntranceResult(
    val hasAccess: Boolean,
    val message: String,
)
