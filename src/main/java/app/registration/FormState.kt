package app.registration

/**
 * What the registration form sends: its fields to check as they are typed (Validate) or to
 * register with (Register).
 */
sealed class FormState
