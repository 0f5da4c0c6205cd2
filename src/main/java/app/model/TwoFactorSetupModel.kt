/*
 * Turns the two-factor setup inputs into the screen's state and the typed code into app events.
 */
package app.model

import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.TwoFactorSecret

typealias TwoFactorSetupState = app.auth.TwoFactorSetupState

/** The two-factor setup screen's rules. */
object TwoFactorSetupModel {
    /** The secret to show, the code's error and whether setup may be skipped, while a step runs or not. */
    fun reduceToViewState(isInProgress: Boolean, secret: Any, codeError: Any, isSkippable: Boolean): TwoFactorSetupState {
        // A secret that is not a ValueHolder, or that holds null, gives a state with no URI and no
        // secret. codeError must be a ValueHolder, or the cast throws.
        val dto = (secret as? ValueHolder<*>)?.value as TwoFactorSecret?
        return TwoFactorSetupState(isInProgress, dto?.otpAuthUri, dto?.secret, (codeError as ValueHolder<*>).value as String?, isSkippable)
    }

    /** An authenticator app's code has six digits. */
    fun isCodeComplete(code: String) = code.trim().length == 6

    fun verifyCode(code: String): AppEvent = AppEvent.User.Auth.SubmitTwoFactorCode(code.trim())

    fun skipVerification(skip: Any): AppEvent = AppEvent.User.Auth.SkipTwoFactorSetup
}
