/*
 * An AppCommand that carries a single url string.
 */
package app.mapping

data class OpenBrowser(val url: String) : AppCommand()
