/*
 * Builds a registration State from raw form input. Each field that fails its check gets a
 * localized error message, and each valid field gets a null error, so callers can tell validity
 * from the errors alone.
 */
package app.registration

import android.content.ContextWrapper
import app.model.AppInjector
import app.text.StringResources
import app.support.ActivityHolder
import app.support.TextFormatter
import com.perfectgym.perfectgymgo2.oktopus.R

object RegistrationValidator {
    fun create(firstName: String?, lastName: String?, showInvalid: Boolean,
                 email: String?,
                 password: String?): State {
        // Both name fields use the same empty-name message.
        val firstNameError = if (!TextFormatter.hasText(firstName)) localized(R.string.android_registration_empty_name) else null
        val lastNameError = if (!TextFormatter.hasText(lastName)) localized(R.string.android_registration_empty_name) else null
        // Emptiness is checked first, so an empty email reports only the empty message and never
        // the invalid-format one.
        val emailError = when {
            !TextFormatter.hasText(email) -> localized(R.string.android_registration_empty_email)
            !TextFormatter.isValidEmail(email) -> localized(R.string.android_registration_invalid_email)
            else -> null
        }
        // Likewise, the short-password message appears only when some password text is present.
        val passwordError = when {
            !TextFormatter.hasText(password) -> localized(R.string.android_registration_empty_password)
            !TextFormatter.isValidPassword(password) -> localized(R.string.android_registration_short_password)
            else -> null
        }
        // isInProgress is always false here, while showInvalid passes through unchanged.
        return State(firstName, lastName, email, password, firstNameError, lastNameError, emailError, passwordError, isInProgress = false, showInvalid)
    }

    // Prefers the current context and falls back to the application
    private fun localized(res: Int): String {
        AppInjector.inject()
        val context: ContextWrapper = ActivityHolder.currentActivity ?: AppInjector.provideApplication.application
        return StringResources.getString(arrayOf<Any>(), 0, context, res)
    }
}
