/*
 * Immutable record of a token, a TwoFactorMode and an email-confirmed flag.
 */
package app.mapping

import com.talsatro.perfectgym.appmodel.TwoFactorMode

internal data class TwoFactorSession(
	val token: String,
	val mode: TwoFactorMode,
	val isEmailConfirmed: Boolean
)
