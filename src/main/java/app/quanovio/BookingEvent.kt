package app.quanovio

/**
 * A booking as the cancelling flow carries it (Cancelling).
 */
abstract class BookingEvent
