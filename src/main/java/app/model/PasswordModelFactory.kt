/*
 * Drives the password screen. The password stream is cleared whenever the email changes. It is
 * joined with the email, busy flag and validation error into a replayed PasswordScreenModel.
 * Non-empty passwords become LoginWithPassword events, merged with back and forgot-password
 * navigation.
 */
package app.model

import app.mapping.AppModelOutput
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.withLatestFrom
import login.ForgotPasswordClicked
import login.PasswordBackClicked
import login.PasswordModel
import login.PasswordProvided
import util.OptionalValue
import util.distinctValues
import util.shareReplay

fun passwordModelImpl(outputs: AppModelOutput, inputs: Observable<AppInput>): Pair<Observable<*>, Observable<*>> {
    val email = outputs.auth.email
    val showProgressBar = outputs.isBusyS
    val validationError = outputs.auth.error

    // A new email clears the typed password.
    val password = Observable.merge(
        inputs.ofType<PasswordProvided>().map { OptionalValue(it.text) },
        email.map { OptionalValue<String>(null) }
    ).startWith(OptionalValue<String>(null))

    // combineLatest waits until email has emitted at least once, so no model appears before an
    // email is known.
    val enabled = Observables.combineLatest(password, email) { pass, mail ->
        PasswordModel(pass.value, mail)
    }

    val model = Observables.combineLatest(
        Observables.combineLatest(showProgressBar, validationError) { progress, error -> progress to error },
        enabled
    ) { (progress, error), contact -> PasswordScreenModel(contact, progress, error) }.shareReplay()

    val login = password.distinctValues()
        .withLatestFrom(email) { pass, mail -> pass.value to mail }
        .filter { (pass, _) -> !pass.isNullOrEmpty() }
        .map { (pass, mail) -> LoginWithPassword(mail, pass.orEmpty()) }

    val events = Observable.merge(
        inputs.ofType<PasswordBackClicked>().map { PasswordNavigation.Back },
        login,
        inputs.ofType<ForgotPasswordClicked>().map { PasswordNavigation.ForgotPassword }
    )
    return Pair(model, events)
}
