package app.mapping

/** The ids of the clubs the member chose to see; AppCommandHandler stores them. */
data class SwitchVisibility(val data: List<Long>?) : AppCommand()
