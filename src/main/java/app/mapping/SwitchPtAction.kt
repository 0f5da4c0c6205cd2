package app.mapping

/** The member's session token to keep after a log-in (null after a log-out); AppCommandHandler stores it. */
data class SwitchPtAction(val data: String?) : AppCommand()
