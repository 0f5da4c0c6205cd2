/*
 * Pairs one QuanoVio with its bookings. It answers booking and reservation status queries from
 * that list through its extension functions, and takes start and end times from details.
 */
package com.talsatro.perfectgym.data

import java.time.LocalDateTime

data class QuanoVioWithBookings(
    val details: QuanoVio,
    val bookings: List<BookingWithFamilyMember>
) : WithBookings,
    WithLocalStartEndDateTime {
    override fun familyReservationsStatus(): FamilyReservationStatus =
        bookings.familyReservationStatus()

    /**
     * True for any booking in the list, whereas hasUserBooking goes through its own extension.
     */
    override fun hasBookings(): Boolean =
        bookings.isNotEmpty()

    override fun hasUserBooking(): Boolean =
        bookings.hasUserBooking()

    override fun reservationStatus(): UserReservationStatus =
        bookings.userReservationStatus()

    /**
     * Delegates to details, so each read reparses the underlying startDate string.
     */
    override val startDateTime: LocalDateTime
        get() = details.startDateTime

    override val endDateTime: LocalDateTime
        get() = details.endDateTime
}
