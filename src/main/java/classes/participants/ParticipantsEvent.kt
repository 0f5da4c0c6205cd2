package classes.participants

/**
 * Events of the participants screen: refreshes and Instagram profile clicks.
 */
sealed class ParticipantsEvent
