/*
 * Maps auth and request values into flags, screens, navigation commands, messages, and success or
 * failure values, with the integer kind choosing the branch. Many kinds only cast the input and
 * return a constant, so the cast acts as a type assertion that throws ClassCastException on
 * unexpected input. Kind 5 is the only branch that reads shared state, a context and a string
 * resource. DelegatingFunction wraps instances of this class and casts their results to the type
 * its own kind expects.
 */
package app.mapping

import android.content.ContextWrapper
import app.di.AppInjector
import app.model.requests.EMPTY as RequestDone
import app.model.requests.RequestError
import app.model.requests.RequestEvent
import app.model.requests.RequestState
import app.model.requests.RequestSuccess
import app.text.StringResources as ResourceStrings
import app.shared.SharedOutlines
import app.support.ContextHolder
import app.support.ValueHolder as OptionalValue
import app.mapping.SwitchPtAction as TextEvent
import app.mapping.Notify as ShowMessage
import app.mapping.CleanUpDatabase as EmptyCommand
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.TwoFactorMode
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.AuthorizeResponse
import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.data.TwoFactorSecret
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyEmailGoApiDto
import com.perfectgym.perfectgymgo2.oktopus.R

// Each kind selects one of the mappings below.
class StateMapper2(val kind: Int) : (Any) -> Any {
    override fun invoke(o: Any): Any =
        when (kind) {
            // Kinds 0, 1, 3 and 12 return false whatever the event or state holds.
            0 -> {
                o as RequestEvent
                false
            }
            1 -> {
                o as RequestState
                false
            }
            2 -> {
                o as TwoFactorSession
                true
            }
            3 -> {
                o as RequestState
                false
            }
            // A null value gives a TextEvent with null text. A non-String value throws
            // ClassCastException.
            4 -> TextEvent((o as OptionalValue<*>).value as String?)
            5 -> {
                o as RequestSuccess<*>
                // Initialisation is ensured first because the fallback context below reads
                // provideApplication.
                AppInjector.ensureInitialized()
                val args = arrayOf<Any>()
                // Falls back to the application when no context has been set.
                val context: ContextWrapper = ContextHolder.context ?: AppInjector.provideApplication.application
                val message = ResourceStrings.getString(args, args.size, context, R.string.android_resend_email_succeded)
                // The message is shown with null as its second argument.
                ShowMessage(message, null)
            }
            6 -> {
                o as Unit
                OptionalValue(null)
            }
            7 -> {
                o as Pair<*, *>
                NavigateCommand(Screen.RESET_PASSWORD_SUCCESS, true, false)
            }
            8 -> {
                o as Unit
                EmptyCommand
            }
            // Kinds 15, 19 and 21 are identical, each wrapping an AuthorizeResponse.
            9 -> RequestSuccess(o as TwoFactorSecret)
            10 -> {
                o as AppEvent.User.Auth.ResetPassword
                true
            }
            11 -> {
                o as RequestState
                Unit
            }
            12 -> {
                o as RequestState
                false
            }
            13 -> {
                o as EmptyResponse
                RequestDone
            }
            // Kinds 14, 20, 22 and 24 differ only in the label passed to failureOf, which is "e"
            // or "it".
            14 -> SharedOutlines.failureOf(o as Throwable, "e", o)
            15 -> RequestSuccess(o as AuthorizeResponse)
            16 -> RequestSuccess((o as VerifyEmailGoApiDto.Action).action)
            17 -> {
                o as EmptyResponse
                RequestSuccess(EmptyResponse)
            }
            18 -> {
                o as RequestSuccess<*>
                Unit
            }
            19 -> RequestSuccess(o as AuthorizeResponse)
            20 -> SharedOutlines.failureOf(o as Throwable, "it", o)
            21 -> RequestSuccess(o as AuthorizeResponse)
            22 -> SharedOutlines.failureOf(o as Throwable, "e", o)
            23 -> {
                o as EmptyResponse
                RequestDone
            }
            24 -> SharedOutlines.failureOf(o as Throwable, "it", o)
            // A RequestError with code AccountNotFound yields false. Every other code yields true.
            25 -> (o as RequestError).code != "AccountNotFound"
            // This is true unless the session still needs a code to be entered.
            26 -> (o as TwoFactorSession).mode != TwoFactorMode.CODE_REQUIRED
            27 -> {
                o as AppEvent.User.Auth.SubmitTwoFactorCode
                true
            }
            // CODE_REQUIRED leads to TWO_FACTOR_CODE, and every other mode leads to
            // TWO_FACTOR_SETUP.
            28 -> {
                val session = o as TwoFactorSession
                when (session.mode) {
                    TwoFactorMode.CODE_REQUIRED -> Screen.TWO_FACTOR_CODE
                    else -> Screen.TWO_FACTOR_SETUP
                }
            }
            else -> NavigateCommand(o as Screen)
        }
}
