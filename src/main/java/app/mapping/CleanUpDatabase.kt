package app.mapping

/**
 * Drops the stored class reminders and their alarms (after log-out); AppCommandHandler hands it to
 * the reminder manager.
 */
object CleanUpDatabase : AppCommand()
