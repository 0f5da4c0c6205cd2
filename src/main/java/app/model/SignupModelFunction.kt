package app.model

import app.mapping.AppModelOutput
import io.reactivex.Observable

/**
 * Builds the class signup screen from the shared app model and the raw event stream. The first
 * element of the returned pair is the state stream and the second is the stream of outgoing data
 * events.
 */
object SignupModelFunction : Function2<AppModelOutput, Observable<Any>, Pair<Any, Any>> {
    override fun invoke(
        appModel: AppModelOutput,
        events: Observable<Any>
    ): Pair<Any, Any> {
        // This version's sign-up model; another version's body waits in SignupModelFunctionRest.kt.
        return signupModelImpl(appModel, events)
    }
}
