/*
 * Registration form state: entered values, an error message per field, and progress and
 * show-invalid flags; only email lacks a default.
 */
package app.registration

data class State(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String?,
    val password: String? = null,
    val firstNameError: String? = null,
    val lastNameError: String? = null,
    val emailError: String? = null,
    val passwordError: String? = null,
    val isInProgress: Boolean = false,
    val showInvalid: Boolean = false
)
