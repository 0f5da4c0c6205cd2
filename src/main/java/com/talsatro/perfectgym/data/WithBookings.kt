package com.talsatro.perfectgym.data

/**
 * Booking queries for user or any booking, plus user and family status.
 */
interface WithBookings {
    fun hasUserBooking(): Boolean
    fun hasBookings(): Boolean
    fun reservationStatus(): UserReservationStatus
    fun familyReservationsStatus(): FamilyReservationStatus
}
