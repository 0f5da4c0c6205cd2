/*
 * Each instance is a one-argument function, and `selector` picks what it does. Selector 0 submits
 * a two-factor code, 1 connects an integration, 2 forwards to `invokeApiWithParams`, and any other
 * value logs. The three captured fields are untyped and are cast inside each branch, so a caller
 * must pair each selector with fields of the matching types. A mismatch fails with
 * `ClassCastException` when `invoke` runs, not when the object is built. Branches 0 and 1 return a
 * `Single` that maps the response and passes errors through an error-to-value function, so
 * subscribers receive failures as ordinary values.
 */
package app.mapping

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import mapping.FunctionBridge

import android.content.ContextWrapper
import app.quanovio.LoggingUtils
import app.model.AppProviders
import app.model.requests.CodedFailure
import app.support.ActivityHolder
import app.support.ValueHolder
import app.text.StringResources
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.TwoFactorMode
import com.talsatro.perfectgym.data.OAuthParameter
import com.talsatro.perfectgym.data.repo.invokeApiWithParams
import com.talsatro.perfectgym.util.LogLevel
import com.perfectgym.perfectgymgo2.oktopus.R
import java.io.Serializable

// One object per flow step; the selector picks which step runs with the captured values.
class ConnectFlow(val first: Any?, val second: Serializable?, val third: Serializable?, val selector: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Both the captured fields and `o` are cast only after the branch is chosen. The generic
        // casts are unchecked, so a wrong element type surfaces later, when a component is read.
        when (selector) {
            0 -> {
                // The field order is not the mode order: `first` handles enrollment-required,
                // `second` handles code-required and `third` handles enrollment-optional.
                val enrollmentRequiredCall = first as TwoFactorRequest
                val codeRequiredCall = second as TwoFactorRequest
                val enrollmentOptionalCall = third as TwoFactorRequest
                val proc =
                    { pair: Pair<AppEvent.User.Auth.SubmitTwoFactorCode, TwoFactorSession> ->
                        val (event, storedState) = pair
                        val code = event.code
                        val request = when (storedState.mode) {
                            // The stored session's mode decides which call gets the token and
                            // code. This `when` covers exactly three modes, so a new
                            // `TwoFactorMode` value needs its own branch here.
                            TwoFactorMode.CODE_REQUIRED ->
                                codeRequiredCall.invoke(storedState.token, code) as Single<Any?>
                            TwoFactorMode.ENROLLMENT_REQUIRED ->
                                enrollmentRequiredCall.invoke(storedState.token, code) as Single<Any?>
                            TwoFactorMode.ENROLLMENT_OPTIONAL -> {
                                val optionalRequest =
                                    enrollmentOptionalCall.invoke(storedState.token, code) as Single<Any?>
                                // Only the optional-enrollment path adds an extra mapping step,
                                // which captures `storedState`, before the response mapping that
                                // all three modes share.
                                SingleMap(optionalRequest, FunctionAdapter(SessionLambdas(5, storedState), 28))
                            }
                        }
                        SingleOnErrorReturn(
                            SingleMap(request, FunctionAdapter(AuthLambdas(15), 25)),
                            AuthErrorLambdas(7),
                            null
                        )
                    }
                // Not every error stays in the stream: a `ClassCastException` from this cast is
                // thrown straight out of `invoke` and never reaches the returned `Single`.
                return proc(o as Pair<AppEvent.User.Auth.SubmitTwoFactorCode, TwoFactorSession>)
            }
            1 -> {
                // Selector 1 expects the scheduler, then the OAuth1 call, then the OAuth2 call.
                val scheduler = first as Scheduler
                val oauth1Request = second as OAuth1Request
                val oauth2Request = third as OAuth2Request
                val proc =
                    { triple: Triple<AppEvent.User.Integrations.ConnectIntegration, ValueHolder<String?>, Long> ->
                        val (connect, codeHolder, accountId) = triple
                        val code = codeHolder.value
                        if (code != null) {
                            // The parameter type picks the request. OAuth1 passes a token and a
                            // verifier, while OAuth2 passes one code; the account code and
                            // `accountId` go to both.
                            val request = when (val params = connect.oAuthParameter) {
                                is OAuthParameter.OAuth1 -> oauth1Request.invoke(
                                    code,
                                    accountId,
                                    params.oauthToken,
                                    params.oauthVerifier
                                ) as Single<Any?>
                                is OAuthParameter.OAuth2 -> oauth2Request.invoke(
                                    code,
                                    accountId,
                                    params.oauthCode
                                ) as Single<Any?>
                            }
                            // Errors from the request are turned into a success value by
                            // `CaseMapper(18)`. The `null` fallback value is therefore not what
                            // gets emitted.
                            SingleOnErrorReturn(
                                SingleMap(request, FunctionBridge(IntegrationLambdas(18), 14)),
                                CaseMapper(18),
                                null
                            )
                        } else {
                            // With no code in the holder, no request is made. Instead the branch
                            // builds a localized "not logged" message and emits it as a failure
                            // value.
                            AppProviders.ensureInitialized()
                            val args = arrayOf<Any>()
                            // The current activity is preferred as the context for the string
                            // lookup. If there is none, the application context is used.
                            var context: ContextWrapper? = ActivityHolder.currentActivity
                            if (context == null) {
                                context = AppProviders.provideApplication.application
                            }
                            val message = StringResources.getString(
                                args,
                                args.size,
                                context,
                                R.string.android_error_not_logged
                            )
                            // `observeOn` makes the failure arrive on the captured scheduler, like
                            // any other result of this flow.
                            Single.just<Any>(CodedFailure(message)).observeOn(scheduler)
                        }
                    }
                return proc(o as Triple<AppEvent.User.Integrations.ConnectIntegration, ValueHolder<String?>, Long>)
            }
            2 -> {
                // Selector 2 expects a three-argument function, a `String` and a nullable `Long`.
                // It passes these, together with `o`, on to `invokeApiWithParams` and returns that
                // result unchanged.
                return invokeApiWithParams(
                    (this as ConnectFlow).first as Function3<*, *, *, *>,
                    this.second as String,
                    this.third as Long?,
                    o as Any?
                )
            }
            else -> {
                // Every selector above 2 ends up here: it logs `o` at the level in `first`, with
                // the two strings from `second` and `third`, and returns `Unit`.
                LoggingUtils.log(
                    o,
                    (this as ConnectFlow).first as LogLevel,
                    this.second as String,
                    this.third as String
                )
                return Unit
            }
        }
    }
}
