package app.mapping

/** Opens the app's page in the store (an outdated version has to be updated). */
object OpenPlayStore : AppCommand()
