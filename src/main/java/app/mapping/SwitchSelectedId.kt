package app.mapping

/**
 * Another item id was selected; AppCommandHandler hands the id to the selected-id switch.
 */
data class SwitchSelectedId(val data: Long) : AppCommand()
