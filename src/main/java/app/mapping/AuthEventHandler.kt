package app.mapping

import io.reactivex.internal.operators.observable.ObservableOnErrorReturn
import io.reactivex.internal.operators.single.SingleMap

import io.reactivex.Observable
import io.reactivex.Single

import app.model.requests.CodedFailure
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.AppValidation
import app.mapping.DelegatingFunction as ResultMappingAdapter
import app.mapping.StateMapper2 as ResultMapping

/**
 * Handles an auth event; kind 0 expects a password reset event, any other kind expects the email
 * string itself.
 */
class AuthEventHandler(
    @JvmField val mapper: DbApiForwarder,
    @JvmField val kind: Int
) : Function1<Any, Any> {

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
                    // The mapper's result is wrapped with result mapping 23, and an error is
                    // turned into a failure by result mapping 24.
                    val resetResult = SingleMap(
                        mapper(email) as Single<Any>,
                        ResultMappingAdapter(ResultMapping(23), 5)
                    ).toObservable()
                    ObservableOnErrorReturn(resetResult, ResultMappingAdapter(ResultMapping(24), 6))
                }
            }
            // Kinds other than 0 (an e-mail call of another version) stand in AuthEventHandlerRest.kt.
            else -> throw IllegalArgumentException("AuthEventHandler kind $kind")
        }
    }
}
