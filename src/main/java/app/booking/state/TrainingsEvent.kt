package app.booking.state

/**
 * Event of the personal-training slots screen (TrainingsView).
 */
abstract class TrainingsEvent

/** The slots list was pulled to refresh. */
object RefreshEvent : TrainingsEvent()
