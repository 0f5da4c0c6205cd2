/*
 * Holds the four form values submitted as a validation FormState.
 */
package app.registration

data class Validate(
        val firstName: String,
        val lastName: String,
        val email: String,
        val password: String
) : FormState()
