/*
 * Holds the confirm-email screen's loader flag and the email it shows.
 */
package app.membership.confirm

internal data class ConfirmEmailState(val isInProgress: Boolean, val providedEmail: String) {
    override fun toString() = "State(isInProgress=$isInProgress, providedEmail=$providedEmail)"
}
