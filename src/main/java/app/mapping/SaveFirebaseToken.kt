package app.mapping

/**
 * Alert carrying the token to save; the token is non-null by type.
 */
internal data class SaveFirebaseToken(val token: String) : AlertBase()
