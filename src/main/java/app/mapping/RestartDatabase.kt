package app.mapping

/** Reopens the database (after its data has been cleared or replaced). */
object RestartDatabase : AppCommand()
