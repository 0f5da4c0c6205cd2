/*
 * Holds one family member's name, photo, booking state and optional class, booking and standby
 * identifiers.
 */
package com.talsatro.perfectgym.data

data class FamilyMemberBookingState(
    val displayName: String,
    val photoUrl: String?,
    val bookingState: BookingState,
    val accountRelationId: Long?,
    val classId: Long?,
    val bookingId: Long?,
    val standbyPosition: Int?
)
