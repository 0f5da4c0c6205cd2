/*
 * Login state: an in-progress flag, the entered email and password, and a nullable password error.
 */
package login

data class State(
        val isInProgress: Boolean,
        val email: String,
        val password: String,
        val passwordError: String?
)
