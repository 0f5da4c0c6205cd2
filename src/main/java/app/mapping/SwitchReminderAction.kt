package app.mapping

/**
 * An action on the class reminder with this id; AppCommandHandler hands the id to the
 * reminder action.
 */
data class SwitchReminderAction(val data: Long) : AppCommand()
