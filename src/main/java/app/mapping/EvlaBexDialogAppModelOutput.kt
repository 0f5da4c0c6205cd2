package app.mapping

/**
 * Holds a single command value for the Facebook-disabled dialog output.
 */
data class EvlaBexDialogAppModelOutput(val commandS: qg.g_2)
