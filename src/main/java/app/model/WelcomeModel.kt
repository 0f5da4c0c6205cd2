/*
 * Maps the welcome screen's events to app events, and builds its state from the loaded join-online
 * address and the banner flag.
 */
package app.model

import app.onboarding.JoinOnline
import app.onboarding.SignUpAsGuest
import app.onboarding.WelcomeViewState
import app.onlinejoin.ContractsLoaded
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen

/** The steps of welcomeModelImpl. */
object Welcome {
    /** "Get started" opens the e-mail log-in, where the server's answer picks log-in or sign-up. */
    @Suppress("UNUSED_PARAMETER")
    fun goToSignUpGuest(event: SignUpAsGuest): AppEvent = AppEvent.User.ChooseScreen(Screen.LOGIN)

    fun goToSignUp(event: JoinOnline): AppEvent = AppEvent.User.Auth.JoinOnline(event.url)

    /**
     * Wraps the loaded address in a ValueHolder, the form that reduceStates takes it back out of.
     */
    fun toOption(loaded: ContractsLoaded) = ValueHolder(loaded.url)

    fun reduceStates(url: ValueHolder<String>, showConfirmBanner: Boolean) = WelcomeViewState(url.value, showConfirmBanner)

    /** Only a state with a loaded address reaches the screen; until then "join online" stays hidden. */
    fun existsContractEntry(state: WelcomeViewState) = state.joinOnlineUrl != null
}
