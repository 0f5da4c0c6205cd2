/*
 * Builds the welcome screen from loaded contracts and the confirm-banner flag, and maps guest
 * sign-up and join-online taps to navigation app events.
 */
package app.model

import app.mapping.AppModelOutput
import app.onboarding.JoinOnline
import app.onboarding.SignUpAsGuest
import app.onboarding.WelcomeViewState
import app.onlinejoin.ContractsLoaded
import io.reactivex.Observable

fun welcomeModelImpl(states: AppModelOutput,
                     events: Observable<Any>): Pair<Observable<WelcomeViewState>, Observable<AppEvent>> {

    val contractEntriesS = states.onlineJoin.requestsContractsS
    val showConfirmBanner = states.onlineJoin.showConfirmBannerS

    val appEvents = Observable.merge(
        events
            .ofType(SignUpAsGuest::class.java)
            .map(Welcome::goToSignUpGuest),
        events
            .ofType(JoinOnline::class.java)
            .map(Welcome::goToSignUp))

    // Only ContractsLoaded results count, so combined states wait for loaded contracts and a
    // banner flag. The WelcomeViewState(null, false) start value goes through existsContractEntry
    // like every later state.
    val viewState = Observable.combineLatest(
        contractEntriesS
            .ofType(ContractsLoaded::class.java)
            .map(Welcome::toOption),
        showConfirmBanner,
        Welcome::reduceStates)
        .startWith(WelcomeViewState(null, false))
        .filter(Welcome::existsContractEntry)

    return Pair(viewState, appEvents)
}
