/*
 * Shows seven notification switches and turns taps into events. Only accept sets the held settings
 * and the switch positions from the model's state. A tap copies those settings with all seven
 * switch positions and emits the copy, followed by LoadNotificationsSettings. Until a state
 * carries a loaded value, the switches are disabled and taps emit nothing.
 */
package app.settings.notifications

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.StateEventHub
import app.support.ValueHolder
import app.trainer3.ViewFinder
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.AccountNotificationsSettings
import events.EventSubject
import x7.EnableNotifications
import x7.LoadNotificationsSettings

/**
 * One switch per notification channel and topic; flipping one sends the changed settings, then
 * asks for them to be saved.
 * accept takes the current settings (a ValueHolder, empty until they are loaded) and the busy
 * flag as a Pair.
 */
class NotificationsSettingsView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {
    /**
     * Taps are emitted here; whatever binds this view forwards them to the model.
     */
    override val eventS = EventSubject<Any>()
    /**
     * Holds the last settings received in accept. It is null until a loaded value arrives, and
     * again after a state without one. Fields that have no switch keep their loaded values in the
     * copy sent by onSwitched.
     */
    private var settings: AccountNotificationsSettings? = null

    /**
     * The !! throws when the id is not in the inflated layout, so the layout must contain every
     * switch id.
     */
    private fun switch(id: Int): SwitchCompat = ViewFinder.findChildViewById(this, id)!!

    private val push: SwitchCompat
    private val email: SwitchCompat
    private val sms: SwitchCompat
    private val club: SwitchCompat
    private val bookings: SwitchCompat
    private val gamesAndGoals: SwitchCompat
    private val deals: SwitchCompat

    init {
        // Inflation must run first, because the toolbar and switch lookups search the children it
        // adds.
        inflate2(R.layout.notifications_settings_screen, true)
        toolbar.setTitleRes(R.string.android_settings_notifications_title)
        push = switch(R.id.notificationsPushSwitch)
        email = switch(R.id.notificationsEmailSwitch)
        sms = switch(R.id.notificationsSmsSwitch)
        club = switch(R.id.notificationsClubSwitch)
        bookings = switch(R.id.notificationsBookingsSwitch)
        gamesAndGoals = switch(R.id.notificationsGamesAndGoalsSwitch)
        deals = switch(R.id.notificationsDealsSwitch)
        // All switches share one listener that reads all seven, so the emitted settings reflect
        // the whole screen and not only the tapped switch.
        listOf(push, email, sms, club, bookings, gamesAndGoals, deals).forEach { switch ->
            switch.setOnClickListener { onSwitched() }
        }
    }

    private fun onSwitched() {
        // Taps before any loaded state emit nothing.
        val current = settings ?: return
        eventS.accept(EnableNotifications(current.copy(
            isPushNotificationsChannelActive = push.isChecked,
            isEmailNotificationsActive = email.isChecked,
            isSmsNotificationsActive = sms.isChecked,
            isClubNotificationsActive = club.isChecked,
            isBookingsNotificationsActive = bookings.isChecked,
            isClubGamesAndGoalsNotificationsActive = gamesAndGoals.isChecked,
            isDealsAndOffersNotificationsActive = deals.isChecked
        )))
        // Sent after EnableNotifications, so the model receives the change before the load
        // request.
        eventS.accept(LoadNotificationsSettings)
    }

    /**
     * Looked up on every access rather than stored.
     */
    val toolbar: Toolbar get() = ViewFinder.findChildViewById(this, R.id.toolbar)!!

    override fun accept(message: Any?) {
        // A null message clears settings, hides the loader and disables every switch. Otherwise
        // first must be a ValueHolder, or null, and second is the busy flag.
        val state = message as Pair<*, *>?
        settings = (state?.first as ValueHolder<*>?)?.value as AccountNotificationsSettings?
        val loaded = settings
        // Only a second value of exactly true shows the loader; null or any other value hides it.
        ViewFinder.findChildViewById<View>(this, R.id.loader)!!.visibility =
            if (state?.second == true) View.VISIBLE else View.GONE
        listOf(push, email, sms, club, bookings, gamesAndGoals, deals).forEach { it.isEnabled = loaded != null }
        // Setting isChecked in code does not fire the click listener, so refreshing from state
        // emits no events.
        if (loaded != null) {
            push.isChecked = loaded.isPushNotificationsChannelActive
            email.isChecked = loaded.isEmailNotificationsActive
            sms.isChecked = loaded.isSmsNotificationsActive
            club.isChecked = loaded.isClubNotificationsActive
            bookings.isChecked = loaded.isBookingsNotificationsActive
            gamesAndGoals.isChecked = loaded.isClubGamesAndGoalsNotificationsActive
            deals.isChecked = loaded.isDealsAndOffersNotificationsActive
        }
    }
}
