package com.talsatro.perfectgym.data

/**
 * The user's reservation state: not booked, waiting list with an optional position, or booked.
 */
sealed class UserReservationStatus {
    data object NotBooked : UserReservationStatus()
    data class OnWaitingList(val position: Int?) : UserReservationStatus()
    data object OnRegularList : UserReservationStatus()
}
