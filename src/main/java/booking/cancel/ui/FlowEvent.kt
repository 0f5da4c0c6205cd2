package booking.cancel.ui

/**
 * Event of the booked trainings' cancelling flow (Cancelling).
 */
abstract class FlowEvent
