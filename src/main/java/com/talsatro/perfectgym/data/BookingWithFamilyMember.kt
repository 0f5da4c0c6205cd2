package com.talsatro.perfectgym.data

/**
 * standbyPosition is nullable and sits beside isStandby, so a position may be absent.
 */
data class BookingWithFamilyMember(
    val bookingId: Long,
    val classesId: Long,
    val isStandby: Boolean,
    val standbyPosition: Int?,
    val relationId: Long?,
    val firstName: String,
    val lastName: String?,
    val photoUrl : String?
)
