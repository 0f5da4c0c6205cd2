/*
 * Provides the reset-password screen's pieces. Email wraps the typed text,
 * ResetPasswordBookingEvent turns it into the app model's reset request, and ResetPasswordState
 * builds the screen's state from the last result card and the busy flag.
 */
package app.model

import android.util.Patterns
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent

/** The reset-password screen's "send" with the typed address. */
typealias EmailProvided = app.base.EmailProvided

/** An e-mail address to send the reset link to. */
data class Email(val value: String) {
    companion object {
        val EMAIL_ADDRESS = Patterns.EMAIL_ADDRESS.toRegex()
    }
}

/** A valid address asks the app model to send the reset link. */
fun ResetPasswordBookingEvent(email: Email) = AppEvent.User.Auth.ResetPassword(email.value)

/** The reset-password screen's state from the last typed address, as the screen draws it. */
object ResetPasswordState {
    data class ResultCard(val emailEntered: String, val emailIsValid: Boolean)

    operator fun invoke(auth: Any, resultCard: ValueHolder<ResultCard?>, isBusy: Boolean): app.base.ResetPasswordState {
        val card = resultCard.value
        /**
         * An error shows only when a card exists and marks the address invalid; with no card yet
         * the field is empty and no error is shown.
         */
        val error = if (card != null && !card.emailIsValid) AppProviders.getString(R.string.android_registration_invalid_email) else null
        return app.base.ResetPasswordState(isBusy, card?.emailEntered.orEmpty(), error)
    }
}
