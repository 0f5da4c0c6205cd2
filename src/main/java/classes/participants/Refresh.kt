package classes.participants

/**
 * The participants list was pulled to refresh.
 */
object Refresh : ParticipantsEvent()
