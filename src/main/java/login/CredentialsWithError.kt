/*
 * Carries an email and a password together with a nullable error message.
 */
package login

data class CredentialsWithError(
        val email: String,
        val password: String,
        val error: String?
)
