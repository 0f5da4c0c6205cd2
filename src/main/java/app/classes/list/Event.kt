package app.classes.list

/**
 * Events of the classes list: day changes, details and booking clicks.
 */
sealed class Event

/**
 * Sign-up click on a class, for the class itself or its waiting list.
 */
data class BookingAction(val classId: Long) : Event()

/**
 * Cancel click on a booked class.
 */
data class CancelBookingAction(val classId: Long) : Event()
