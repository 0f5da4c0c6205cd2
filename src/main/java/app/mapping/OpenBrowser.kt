package app.mapping

/**
 * Alert carrying the URL to open; the url is non-null by type.
 */
internal data class OpenBrowser(val url: String) : AlertBase()
