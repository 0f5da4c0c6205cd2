/*
 * Holds the reset-password screen's progress flag, e-mail text and optional error; toString prints
 * it labelled State.
 */
package app.base

data class ResetPasswordState(
    val isInProgress: Boolean,
    val email: String,
    val errorText: String?
) {
    override fun toString(): String {
        return "State(isInProgress=$isInProgress, email=$email, errorText=$errorText)"
    }
}
