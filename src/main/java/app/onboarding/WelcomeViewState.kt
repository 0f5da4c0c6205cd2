package app.onboarding

/** The welcome screen's state: the join-online address, once loaded, and whether it is offered. */
data class WelcomeViewState(val joinOnlineUrl: String?, val showJoinOnline: Boolean)

/** "Get started": the user goes on to log in or sign up. */
data object SignUpAsGuest

/** "Join online" with the address the screen shows. */
data class JoinOnline(val url: String)
