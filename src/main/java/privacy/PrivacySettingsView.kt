/*
 * Renders PrivacySettingsState and emits a PrivacyToggles pair on eventS when save is clicked.
 * Each toggle's value stream merges three sources: the view's checked state when it is built,
 * flips made through CheckableToggle, and the settings from each rendered state via shownS. The
 * save button takes the latest combined pair. accept feeds shownS after it sets the views, which
 * keeps the streams in step with the stored settings.
 */
package privacy

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.PrivacySettingsScreenBinding
import com.talsatro.perfectgym.data.AccountPrivacySettings
import events.EventSubject
import app.trainer3.inflate
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import nh.EmptyObservableValue
import app.support.ValueHolder
import app.support.materializeOnSignal
import app.support.subscribeWith
import app.support.takeUntilSignal
import io.reactivex.Observable
import app.model.StateEventPublisher

internal class PrivacySettingsView(context: Context) :
    FrameLayout(context, null),
    StateEventPublisher<PrivacySettingsState> {

    override val eventS = EventSubject<Any>()
    private val views: PrivacySettingsScreenBinding
    // The stored settings each state shows; the toggles take them as they are shown.
    private val shownS = EventSubject<AccountPrivacySettings>()

    init {
        inflate(R.layout.privacy_settings_screen, true)
        views = PrivacySettingsScreenBinding.bind(this).also {
            it.toolbar.setTitleRes(R.string.android_settings_privacy_title)

            // startWith gives combineLatest a value before any click. Merging shownS makes the
            // value follow each rendered state as well as the user's flips.
            val classBookingsEvent = it.privacySettingsClassBookings.eventS
                .map(CheckableToggle(it, false))
                .startWith(ValueHolder(it.privacySettingsClassBookings.checked == true))
                .mergeWith(shownS.map { shown -> ValueHolder(shown.showUserClassBookings) })
            val perfectScoreEvent = it.privacySettingsPerfectScore.eventS
                .map(CheckableToggle(it, true))
                .startWith(ValueHolder(it.privacySettingsPerfectScore.checked == true))
                .mergeWith(shownS.map { shown -> ValueHolder(shown.showUserOnPerfectScoreLeaderboard) })

            // The pair's order is class bookings first, then Perfect Score, which
            // mapToPrivacyToggles relies on.
            val privacyToggles = Observable.combineLatest(
                classBookingsEvent.materializeOnSignal(),
                perfectScoreEvent.materializeOnSignal(),
                EmptyObservableValue
            )
            // Emits the current pair of toggle values when the save button is clicked
            val savedEventToLeaderboardToggle = it.privacySettingsSaveButton.throttledClicks()
                .takeUntilSignal(privacyToggles)
                .map(PrivacySettingsMapper.mapToPrivacyToggles)

            savedEventToLeaderboardToggle.subscribeWith(eventS)
        }
    }

    override fun accept(message: Any?) {
        // A null state hides the settings content and leaves everything else untouched.
        val state = message as PrivacySettingsState?
        views.privacySettingsView.isVisible = state != null

        if (state == null) return

        val accountPrivacySettings = state.accountPrivacySettings

        // The loader is visible only while a save is in progress.
        views.loader.roundLoader.isVisible = state.isInProgress
        views.privacySettingsClassBookings.apply {
            // A toggle whose feature is off is hidden, but it still holds the stored value and
            // still counts toward the saved pair.
            isVisible = state.isClassesSettingEnabled
            checked = accountPrivacySettings.showUserClassBookings
        }
        views.privacySettingsPerfectScore.apply {
            isVisible = state.isPerfectScoreSettingEnabled
            checked = accountPrivacySettings.showUserOnPerfectScoreLeaderboard
        }
        // This runs after the checkables are set, so the toggle streams reset to the stored
        // settings. Without it, flips that were not saved would stay in the pair sent on the next
        // save.
        shownS.accept(accountPrivacySettings)
    }

    fun getToolbar(): Toolbar = views.toolbar
}
