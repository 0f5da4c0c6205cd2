/*
 * Gives the reset-password success screen its loader state and the app events its taps send.
 * GoToLogin picks the log-in screen with clear set, OpenEmail asks the system for the e-mail
 * client, and Continue reopens the reset form.
 */
package app.model

import app.resetpassword.ListItem
import app.resetpassword.ResetPasswordSuccessEvent
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen

/** The success screen's "open mail app". */
typealias OpenEmailClicked = ResetPasswordSuccessEvent.OpenMailApp

/** The success screen's "send the link again", the one way on from it. */
typealias ContinueClicked = ResetPasswordSuccessEvent.ResendPasswordEvent

/** Back to log-in: the success screen of this version has no such button. */
data object GoToLoginClicked

/** The success screen's state: the loader shows while the app model is busy. */
fun ResetPasswordSuccessState(isBusy: Boolean) = ListItem(isBusy)

/** What the success screen's events ask of the app model. */
object ResetPasswordSuccessBookingState {
    // Both vals are built once with the object, so every tap sends the same event instance.
    val GoToLogin = AppEvent.User.ChooseScreen(Screen.LOGIN, clear = true)
    val OpenEmail = AppEvent.System.OpenEmailClient

    /** The reset form again, to send the link once more, whether or not a member is logged in. */
    @Suppress("UNUSED_PARAMETER")
    fun Continue(auth: Any) = AppEvent.User.ChooseScreen(Screen.RESET_PASSWORD)
}
