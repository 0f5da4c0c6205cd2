/*
 * Action carrying the email address to send a message to, with a short SendEmail label in
 * toString.
 */
package app.clubs.details

data class SendEmailAction(val email: String) : ClubDetailsAction() {
    override fun toString(): String = "SendEmail(email=$email)"
}
