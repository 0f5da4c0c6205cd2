package app.mapping

/** Shows a system notification with [message] (a push that arrives while the app runs). */
data class ShowNotification(val message: String, val title: String?) : AppCommand()
