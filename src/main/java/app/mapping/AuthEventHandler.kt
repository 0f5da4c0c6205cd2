package app.mapping

import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.Single

import app.model.requests.CodedFailure
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.AppValidation

/**
 * Handles an auth event; kind 0 expects a password reset event, any other kind expects the email
 * string itself.
 */
class AuthEventHandler(
    @JvmField val mapper: DbApiForwarder,
    @JvmField val kind: Int
) : Function1 {

    override fun invoke(appEvent: Any): Any {
        return when (kind) {
            0 -> {
                val resetPassword = appEvent as AppEvent.User.Auth.ResetPassword
                val email = resetPassword.email
                val validationError = AppValidation.validateEmail(email)
                // An invalid address fails right away without sending the request
                if (validationError != null) {
                    Observable.just(CodedFailure(validationError))
                } else {
                    // The mapper's result is wrapped with result mapping 23 and then passed
                    // through result mapping 24 before being returned.
                    val resetResult = fh.c_2(
                        mapper(email) as Single<*>,
                        ResultMappingAdapter(ResultMapping(23), 5),
                        1
                    ).k()
                    ObservableMap(resetResult, ResultMappingAdapter(ResultMapping(24), 6))
                }
            }
            else -> {
                // A cast failure here means the caller sent a non-String event for a non-zero
                // kind.
                val email = appEvent as String
                ah.l_2(
                    fh.c_2(mapper(email) as Single<*>, ResponseMappingAdapter(ResponseMapping(25), 25), 1),
                    ResponseCallback(19),
                    null,
                    1
                )
            }
        }
    }
}
