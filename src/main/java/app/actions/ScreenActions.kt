package app.actions

/** The check-in scan screen's result closed. */
object CloseAction

/** The check-in scan screen's close button. */
object ScreenAction

/** The check-in scan screen's settings button (the camera permission). */
object SettingsAction
