/*
 * Sends its two buttons' throttled clicks on eventS. accept keeps each state's address in
 * displayedText and shows the join button only when it is offered and non-empty.
 */
package app.onboarding

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.StateEventHub
import app.trainer3.inflate2
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject
import io.reactivex.Observable

/**
 * The first screen of a new user: "get started" leads to log-in; "join online" shows once the
 * join-online address is loaded and offered, and sends that address.
 */
class WelcomeView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {

    override val eventS = EventSubject<Any>()

    /** The join-online address of the last state; empty until one is loaded. */
    var displayedText = ""
    private val joinOnlineButton: Button

    init {
        inflate2(R.layout.welcome_screen, true)
        joinOnlineButton = requireViewById(R.id.welcomeJoinOnlineButton)
        // displayedText is read at click time, so a join click sends the address of the latest
        // accepted state.
        Observable.merge(
            requireViewById<Button>(R.id.welcomeGetStartedButton).throttledClicks().map { SignUpAsGuest },
            joinOnlineButton.throttledClicks().map { JoinOnline(displayedText) })
            .subscribe(eventS)
    }

    override fun accept(message: Any?) {
        val state = message as WelcomeViewState
        displayedText = state.joinOnlineUrl.orEmpty()
        // A null address with showJoinOnline true still hides the button: orEmpty gives an empty
        // string, so the result is GONE.
        joinOnlineButton.visibility = if (state.showJoinOnline && displayedText.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
