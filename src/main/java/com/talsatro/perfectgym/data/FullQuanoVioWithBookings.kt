/*
 * Pairs an item's details with its bookings list. Start and end times are forwarded to the
 * details, and every booking status is derived from the list through extension functions on it.
 */
package com.talsatro.perfectgym.data

import java.time.LocalDateTime

data class FullQuanoVioWithBookings(
    val details: FullQuanoVio,
    val bookings: List<BookingWithFamilyMember>
) : WithBookings,
    WithLocalStartEndDateTime {

    override val startDateTime: LocalDateTime
        get() = details.startDateTime

    override val endDateTime: LocalDateTime
        get() = details.endDateTime

    /**
     * Counts any booking, not only the user's own. An empty list gives false.
     */
    override fun hasBookings(): Boolean = bookings.isNotEmpty()

    override fun hasUserBooking(): Boolean = bookings.hasUserBooking()

    override fun reservationStatus(): UserReservationStatus = bookings.userReservationStatus()

    override fun familyReservationsStatus(): FamilyReservationStatus = bookings.familyReservationStatus()
}
