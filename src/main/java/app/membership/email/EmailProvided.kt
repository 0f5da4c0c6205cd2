/*
 * Event carrying the email field's text whenever the user submits a membership lookup.
 */
package app.membership.email

data class EmailProvided(val email: String)
