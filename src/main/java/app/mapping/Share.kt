package app.mapping

/**
 * Alert that carries only the text to share; equality compares that text.
 */
internal data class Share(val text: String) : AlertBase()
