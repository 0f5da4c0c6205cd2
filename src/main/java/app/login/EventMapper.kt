/*
 * Maps the e-mail screen's values to app events and checks the typed e-mail. Kinds 21 to 23 serve
 * the integration details screen. Every unlisted kind runs the e-mail check.
 */
package app.login

import app.model.AppProviders
import app.support.TextFormatter
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent

/**
 * Mapping functions of the e-mail screen's streams; [kind] selects the function.
 */
class EventMapper(val kind: Int) : (Any) -> Any? {
    override fun invoke(value: Any): Any? = when (kind) {
        // An e-mail that passed the form's check goes to the app model.
        0 -> AppEvent.User.Auth.EmailProvided(value as String)
        1 -> AppEvent.User.Auth.JoinOnline((value as ChooseJoinOnline).url)
        // The integration details screen's back and remove buttons, and its disconnect dialog's answer.
        21 -> integration.details.BackClicked
        22 -> integration.details.RemoveClicked
        // Any dialog answer other than Confirm maps to false.
        23 -> integration.details.ActivityDeactivationConfirmed(value is ui.dialog.BookingDialogEvent.Confirm)
        // The form's own check: emptiness first, then the address format.
        else -> {
            val email = value as String
            // The holder carries null when the e-mail passes and the message otherwise. For
            // example, an empty string gets the empty-email message, not the invalid-format one.
            ValueHolder(
                when {
                    !TextFormatter.hasText(email) -> AppProviders.getString(R.string.android_registration_empty_email)
                    !TextFormatter.isValidEmail(email) -> AppProviders.getString(R.string.android_registration_invalid_email)
                    else -> null
                }
            )
        }
    }
}
