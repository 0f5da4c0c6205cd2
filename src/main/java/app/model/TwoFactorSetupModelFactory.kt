/*
 * Builds the two-factor setup screen from the secret, the code error, the skippable flag and the
 * token state, and turns entered codes and skip taps into app events. Entering a code clears any
 * error shown until the next error arrives. Only codes that pass isCodeComplete are sent for
 * verification.
 */
package app.model

import app.auth.CodeProvidedAction
import app.auth.SkipVerification
import app.mapping.AppModelOutput
import app.support.Option
import app.support.publishLatest as shareEvents
import io.reactivex.Observable

fun twoFactorSetupModelImpl(states: AppModelOutput,
                            events: Observable<Any>)
        : Pair<Observable<TwoFactorSetupState>, Observable<AppEvent>> {

    val twoFactorSecret = states.auth.twoFactorSecret
    val twoFactorCodeError = states.auth.twoFactorCodeError
    val twoFactorSkippable = states.auth.twoFactorSkippable
    val userToken2S = states.auth.userToken2S

    val codeFromUser = events.ofType(CodeProvidedAction::class.java)
        .map { it.code }
        .shareEvents()

    // Each new code resets the error to Option(null). The start values let the view emit before
    // any code or error has arrived.
    val maybeError = Observable.merge(
        codeFromUser.map { Option(null) }.startWith(Option(null)),
        twoFactorCodeError
    ).startWith(Option(null))

    // twoFactorSecret is the only source without a start value, so it alone gates the first view
    // state.
    val viewState = Observable.combineLatest(
        userToken2S.startWith(false),
        twoFactorSecret,
        maybeError,
        twoFactorSkippable.startWith(false),
        TwoFactorSetupModel::reduceToViewState
    )

    val appEvents = Observable.merge(
        codeFromUser
            .filter(TwoFactorSetupModel::isCodeComplete)
            .map(TwoFactorSetupModel::verifyCode),
        events
            .ofType(SkipVerification::class.java)
            .map(TwoFactorSetupModel::skipVerification)
    )

    return Pair(viewState, appEvents)
}
