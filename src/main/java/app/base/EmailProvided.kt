/*
 * Carries the e-mail string a user submits; ResetPasswordView emits it as an event.
 */
package app.base

data class EmailProvided(val email: String)
