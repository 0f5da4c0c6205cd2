/*
 * Maps the screen's three buttons to outgoing events and the busy flag to the state. Continue
 * carries the latest auth value.
 */
package app.model

import app.mapping.AppModelOutput
import io.reactivex.Observable

fun resetPasswordSuccessModelImpl(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val authO = appModelOutput.auth.authS
    val isBusyO = appModelOutput.isBusyS
    val goToLoginE =
        events.ofType(GoToLoginClicked::class.java).map { ResetPasswordSuccessBookingState.GoToLogin }

    val clickEmailE =
        events.ofType(OpenEmailClicked::class.java).map { ResetPasswordSuccessBookingState.OpenEmail }

    val isLoggedInE =
        events.ofType(ContinueClicked::class.java)
            .withLatestFrom(authO) { _, maybe_auth ->
                ResetPasswordSuccessBookingState.Continue(maybe_auth)
            }

    // The state depends only on the busy flag.
    val stateE =
        isBusyO.map { isBusy ->
            ResetPasswordSuccessState(
                isBusy = isBusy)
        }

    return Pair(
    stateE,
              Observable.merge(
                isLoggedInE,
                      goToLoginE,
                          clickEmailE))
}
