package app.mapping

/**
 * An alert carrying the profile url to open.
 */
internal data class ShowInstagramProfile(val url: String) : AlertBase()
