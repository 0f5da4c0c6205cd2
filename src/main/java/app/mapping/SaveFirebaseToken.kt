/*
 * An AppCommand carrying one token string.
 */
package app.mapping

data class SaveFirebaseToken(val token: String) : AppCommand()
