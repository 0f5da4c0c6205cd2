/*
 * Pairs a sign-up event with the password check's message for the no-password form.
 */
package app.inputs

import app.model.AppProviders
import app.support.TextFormatter
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import ui.nopassword.NoPasswordInput

/** Combines a form's input with the latest value it needs; [kind] selects the form. */
class InputLambda(val kind: Int) : (Any, Any) -> Any? {
    // The first password with the e-mail given before: the sign-up it makes, and the form's check
    // of the password (empty or too short), null when it passes.
    override fun invoke(input: Any, email: Any): Any? {
        val password = (input as NoPasswordInput).password
        // The event is built whether or not the password passes, with empty strings for both
        // names. The error half of the pair is what tells the two cases apart.
        val register = AppEvent.User.Auth.Register("", "", email as String, password)
        val error = when {
            // Emptiness is checked first, so an empty password reports the empty message rather
            // than the too-short one.
            !TextFormatter.isNotEmpty(password) -> AppProviders.getString(R.string.android_registration_empty_password)
            !TextFormatter.isLongEnough(password) -> AppProviders.getString(R.string.android_registration_short_password)
            else -> null
        }
        return register to error
    }
}
