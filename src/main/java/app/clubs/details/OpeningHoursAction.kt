package app.clubs.details

/** What the opening hours screen hands on to its model. */
sealed class OpeningHoursAction

/** The close icon of the opening hours screen. */
object CloseScreenAction : OpeningHoursAction()
