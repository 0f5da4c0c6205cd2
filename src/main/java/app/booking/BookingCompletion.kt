package app.booking

/** A booking flow has ended; [result] tells whether it went through. */
data class BookingCompletion(val result: Boolean)
