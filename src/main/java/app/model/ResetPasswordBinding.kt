/*
 * Checks each entered email against Email.EMAIL_ADDRESS, shows the result in a card next to the
 * auth and busy state, and sends a reset request for each valid email.
 */
package app.model

import app.mapping.AppModelOutput
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import app.support.ValueHolder
import app.support.publishLatest

fun resetPasswordModelImpl(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val authO = appModelOutput.auth.authS
    val isBusyO = appModelOutput.isBusyS
    val emailEnteredE =
        events.ofType(EmailProvided::class.java).map { it.email }
            .publishLatest()

    // Each entry is paired with its check. An entry that fails the pattern still updates the card,
    // with emailIsValid false, but sends no request.
    val emailIsValidE =
        emailEnteredE
            .map { email -> email to email.matches(Email.EMAIL_ADDRESS) }
            .publishLatest()

    val stateE =
        Observables.combineLatest(
            authO,
            emailIsValidE
                .map { (emailEntered, emailIsValid) ->
                    ValueHolder<ResetPasswordState.ResultCard?>(
                        ResetPasswordState.ResultCard(
                            emailEntered = emailEntered,
                            emailIsValid = emailIsValid))
                }
                .startWith(ValueHolder(null)),
            isBusyO) { auth, resultCard, isBusy ->

            ResetPasswordState(
                auth = auth,
                resultCard = resultCard,
                isBusy = isBusy)
        }

    // Nothing removes repeats here, so entering the same valid email twice sends two requests.
    val bookingE =
        emailIsValidE
            .filter { (_, emailIsValid) -> emailIsValid }
            .map { (emailEntered, _) ->
                ResetPasswordBookingEvent(Email(emailEntered))
            }

    return stateE to bookingE
}
