/*
 * An AppCommand carrying the profile url to show.
 */
package app.mapping

data class ShowInstagramProfile(val url: String) : AppCommand()
