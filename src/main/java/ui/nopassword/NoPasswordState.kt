/*
 * Holds the no-password screen's fixed email, optional password error, optional subtitle and
 * progress flag. It overrides hashCode and toString and keeps the generated equals.
 */
package ui.nopassword

data class NoPasswordState(
    val email: String,
    val passwordError: String?,
    val subtitle: String?,
    val isInProgress: Boolean,
) {

    // Hashed and printed in the order isInProgress, email, passwordError, subtitle
    override fun hashCode(): Int {
        var result = isInProgress.hashCode()
        result = result * 31 + email.hashCode()
        // A null error or subtitle adds 0 at its step before the next multiplication by 31.
        result = result * 31 + (passwordError?.hashCode() ?: 0)
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "State(isInProgress=$isInProgress, email=$email, passwordError=$passwordError, subtitle=$subtitle)"
}
