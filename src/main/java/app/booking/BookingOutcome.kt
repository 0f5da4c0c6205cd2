package app.booking

/**
 * State of one class booking flow: the start of a booking or cancelling, its confirmation and its summary.
 */
sealed class BookingOutcome

/**
 * The start of a booking or cancelling flow.
 */
sealed class BookingAction : BookingOutcome()
