/*
 * Converts authorization results, user events and failures into the values the sign-in and
 * two-factor steps work with, using one branch chosen by the index fixed at construction.
 * Authorization responses are read for their token, email-confirmation flag and action, and the
 * action decides whether a two-factor session is built and in which mode. Many branches wrap a
 * value in a ValueHolder or clear one with an empty holder, and others reduce their input to a
 * flag or Unit. Failure codes become localized messages or a navigation to the login screen.
 */
package app.mapping

import android.content.ContextWrapper
import app.model.requests.ApiFailure
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.RequestResult
import app.model.requests.response
import app.support.ActivityHolder
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.AuthFlowModel
import com.talsatro.perfectgym.appmodel.TwoFactorMode
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.AuthorizeResponse
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyEmailGoApiDto
import com.perfectgym.perfectgymgo2.oktopus.R
import app.functions.Mapper
import injection.AppInjector
import app.text.StringResources
import app.mapping.NavigateCommand as NavigationTarget

//
// Mappings of the authentication and two-factor flow, selected by index.
//
class TwoFactorMapper(private val index: Int) : Mapper<Any?, Any?> {

    /**
     * Each branch casts its argument to the one type it handles and throws ClassCastException on
     * anything else.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun invoke(arg: Any?): Any? = when (index) {

        0 -> {
            val argTyped = arg as ContractEntry<*>
            ValueHolder(argTyped.response)
        }

        1 -> {
            arg as Unit
            ValueHolder(null)
        }

        2 -> {
            val argTyped = arg as ValueHolder<*>
            (argTyped.value as TwoFactorSession?)?.mode == TwoFactorMode.ENROLLMENT_OPTIONAL
        }

        3 -> {
            arg as CodedFailure
            Unit
        }

        4 -> {
            val argTyped = arg as CodedFailure
            // The two known codes get fixed texts. Any other code uses the server message, falling
            // back to the invalid-code text when that is null: code "Other" with a null message
            // gives the invalid-code string.
            val message = when (argTyped.code) {
                "InvalidCode" -> string(R.string.android_two_factor_invalid_code)
                "InvalidAuthorizationToken" -> string(R.string.android_two_factor_session_expired)
                else -> argTyped.message ?: string(R.string.android_two_factor_invalid_code)
            }
            ValueHolder(message)
        }

        5 -> {
            arg as RequestResult
            false
        }

        6 -> {
            arg as AppEvent.User.Auth.SubmitTwoFactorCode
            ValueHolder(null)
        }

        7 -> {
            val argTyped = arg as CodedFailure
            // True only for the expired-token code, the same code that branch 4 maps to the
            // session-expired text.
            argTyped.code == "InvalidAuthorizationToken"
        }

        8 -> {
            arg as CodedFailure
            NavigationTarget(Screen.LOGIN, false, true)
        }

        9 -> {
            val argTyped = arg as TwoFactorSession
            // Same test as branch 2, but on a bare session that cannot be null.
            argTyped.mode == TwoFactorMode.ENROLLMENT_OPTIONAL
        }

        10 -> {
            val argTyped = arg as TwoFactorSession
            // Builds a response with the log-in action from the session, keeping its token and
            // email-confirmed flag.
            ContractEntry(AuthorizeResponse(argTyped.token,
                AccountAuthorizationGoApiDto.Action.logIn.value,
                argTyped.isEmailConfirmed))
        }

        11 -> {
            arg as ContractEntry<*>
            Unit
        }

        12 -> {
            val argTyped = arg as ContractEntry<*>
            (argTyped.response as AuthorizeResponse).action !in AuthFlowModel.twoFactorAndEmailActions
        }

        13 -> {
            val argTyped = arg as ContractEntry<*>
            ValueHolder((argTyped.response as AuthorizeResponse).token)
        }

        14 -> {
            arg as Unit
            ValueHolder(null)
        }

        15 -> {
            arg as AppEvent.User.Auth.SkipTwoFactorSetup
            true
        }

        16 -> {
            arg as AppEvent.User.Auth.Logout
            Unit
        }

        17 -> {
            val argTyped = arg as AppEvent.User.Auth.Register
            ValueHolder(argTyped.password)
        }

        18 -> {
            arg as ValueHolder<*>
            // Clears any held value whatever it was.
            ValueHolder(null)
        }

        19 -> {
            val argTyped = arg as ContractEntry<*>
            (argTyped.response as AuthorizeResponse).action !in AuthFlowModel.twoFactorActions
        }

        20 -> {
            val argTyped = arg as ContractEntry<*>
            ValueHolder((argTyped.response as AuthorizeResponse).isEmailConfirmed)
        }

        21 -> {
            val argTyped = arg as AppEvent.User.Auth.EmailProvided
            ValueHolder(argTyped.email)
        }

        22 -> {
            val argTyped = arg as ValueHolder<*>
            // An absent account yields a holder of null rather than failing.
            ValueHolder((argTyped.value as DbAccount?)?.email)
        }

        23 -> {
            (arg as ValueHolder<*>).value == null
        }

        24 -> {
            (arg as ValueHolder<*>).value != null
        }

        25 -> {
            arg as ContractEntry<*>
            false
        }

        26 -> {
            arg as AppEvent.User.Auth.Logout
            ValueHolder(null)
        }

        27 -> {
            val argTyped = arg as ContractEntry<*>
            val response = argTyped.response as AuthorizeResponse
            val action = response.action
            // Only three actions map to a mode; any other action gives null.
            val mode = when (action) {
                AccountAuthorizationGoApiDto.Action.twoFactorSetupRequired.value -> TwoFactorMode.ENROLLMENT_REQUIRED
                AccountAuthorizationGoApiDto.Action.logInShouldSetupTwoFactor.value -> TwoFactorMode.ENROLLMENT_OPTIONAL
                AccountAuthorizationGoApiDto.Action.twoFactorCodeRequired.value -> TwoFactorMode.CODE_REQUIRED
                else -> null
            }
            // A session is built only when both the token and the mode are present, so a log-in
            // action with a token still yields an empty holder.
            val session = if (response.token != null && mode != null)
                TwoFactorSession(
                    response.token,
                    mode,
                    response.isEmailConfirmed
                )
            else null
            ValueHolder(session)
        }

        28 -> {
            val argTyped = arg as ContractEntry<*>
            // Compares the whole response with the action value; true only on an exact match.
            argTyped.response == VerifyEmailGoApiDto.Action.PASSWORD_FB.action
        }

        else -> {
            // Any index not listed falls here, expects an ApiFailure, and always answers with the
            // no-email message.
            arg as ApiFailure
            string(R.string.android_no_email_address)
        }
    }

    // Resolves a string resource against the current activity, or the application when there is none.
    private fun string(resId: Int): String {
        // The injector is initialized before the application is read as the fallback context.
        AppInjector.ensureInitialized()
        val args = arrayOf<Any>()
        val context: ContextWrapper = ActivityHolder.currentActivity ?: AppInjector.provideApplication.application
        return StringResources.getString(args, args.size, context, resId)
    }
}
