/*
 * Holds the setup screen's displayed state, which the screen's accept reads.
 */
package app.auth

data class TwoFactorSetupState(
    val isInProgress: Boolean,
    val otpAuthUri: String?,
    val secret: String?,
    val codeError: String?,
    val isSkippable: Boolean,
)
