package app.mapping

/** The activity types the member chose to see; AppCommandHandler stores them. */
data class SwitchMode(val data: List<Long>?) : AppCommand()
