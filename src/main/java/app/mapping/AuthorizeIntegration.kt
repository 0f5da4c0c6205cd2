/*
 * Carries the URL an AppCommand needs to start authorization.
 */
package app.mapping

data class AuthorizeIntegration(val authUrl: String) : AppCommand()
