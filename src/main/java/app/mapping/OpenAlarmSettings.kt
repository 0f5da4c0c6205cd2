package app.mapping

/** Opens the system setting that lets the app set exact alarms (class reminders). */
object OpenAlarmSettings : AppCommand()
