package app.mapping

/** Opens the app's page in the system settings (to grant a refused permission). */
object OpenAppSettings : AppCommand()
