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
) {
    /** Who the booking is for, as the class box lists them: the first and last name. */
    val relationDescription: String get() = listOfNotNull(firstName, lastName).joinToString(" ")
}
