/*
 * Holds the four form values submitted as a registration FormState.
 */
package app.registration

data class Register(
        val firstName: String,
        val lastName: String,
        val email: String,
        val password: String
) : FormState()
