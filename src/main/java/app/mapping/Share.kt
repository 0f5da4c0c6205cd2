/*
 * Carries share text as an AppCommand, compared by text value.
 */
package app.mapping

data class Share(val text: String) : AppCommand()
