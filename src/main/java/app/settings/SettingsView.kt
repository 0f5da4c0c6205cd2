/*
 * Builds the settings screen as a ConstraintLayout that inflates its own layout, resolves its
 * required children into a binding and sets the toolbar title. Clicks from the presenter and from
 * five sections are each mapped with their own ClickMapper and merged into eventS, the single
 * outgoing stream. Incoming events go through accept, which may toggle the privacy section and
 * always hands the presenter a units value. When the view leaves the window, the presenter's
 * dialog is dismissed.
 */
package app.settings

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SettingsBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.StateEventHub
import app.presenters.SettingsPresenter
import app.streams.MappedStream
import app.support.subscribeWith
import app.trainer3.ViewFinder
import app.trainer3.inflate
import app.trainer3.setTitleRes
import app.ui.mapping.ClickMapper
import app.utils.mergeAll
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.widget.Section
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R

class SettingsView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {
    private val binding: SettingsBinding
    override val eventS: EventSource<Any> = EventSubject()
    /**
     * The presenter is created with the field initializers, before init runs, so presenter.events
     * already exists when init subscribes to it.
     */
    private val presenter = SettingsPresenter(context)

    init {
        inflate(R.layout.settings_screen, true)

        // Every required child must be present; the first missing one is reported by its resource name.
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // The app bar is looked up only to require its presence; it is not kept in the binding.
        ViewFinder.find(this, R.id.appBarLayout) as AppBarLayout? ?: missingView(R.id.appBarLayout)
        val bottomNavigationBar = ViewFinder.find(this, R.id.bottomNavigation) as BottomNavigationBar?
                ?: missingView(R.id.bottomNavigation)
        val changePasswordSection = ViewFinder.find(this, R.id.changePasswordSection) as Section?
                ?: missingView(R.id.changePasswordSection)
        val changeUnitsSection = ViewFinder.find(this, R.id.changeUnitsSection) as Section?
                ?: missingView(R.id.changeUnitsSection)
        val classRemindersSection = ViewFinder.find(this, R.id.classRemindersSection) as Section?
                ?: missingView(R.id.classRemindersSection)
        val notificationsSection = ViewFinder.find(this, R.id.notificationsSection) as Section?
                ?: missingView(R.id.notificationsSection)
        val privacySection = ViewFinder.find(this, R.id.privacySection) as Section?
                ?: missingView(R.id.privacySection)
        val toolbarView = ViewFinder.find(this, R.id.toolbar) as Toolbar?
                ?: missingView(R.id.toolbar)
        binding = SettingsBinding(bottomNavigationBar,
                changePasswordSection,
                changeUnitsSection,
                classRemindersSection,
                notificationsSection,
                privacySection,
                toolbarView)

        // toolbar reads binding, so this call must stay after binding is assigned.
        toolbar.setTitleRes(R.string.android_settings_title)
        MappedStream(presenter.events, ClickMapper(14), 3).subscribeWith(eventS)
        mergeAll(
                MappedStream(changePasswordSection.eventS, ClickMapper(17), 3),
                MappedStream(changeUnitsSection.eventS, ClickMapper(18), 3),
                MappedStream(notificationsSection.eventS, ClickMapper(19), 3),
                MappedStream(privacySection.eventS, ClickMapper(15), 3),
                MappedStream(classRemindersSection.eventS, ClickMapper(16), 3)).subscribeWith(eventS)
    }

    override fun accept(e: Any?) {
        // Any non-null value that is not an Event throws ClassCastException; null passes through,
        // matches no branch and leads to updateUnits(null).
        val event = e as Event?
        when (event) {
            is OverlappingEvent -> binding.privacySection.visibility = if (event.privacyVisible) View.VISIBLE else View.GONE
        }
        // This runs for every event, so anything other than a BiInvoker passes null to
        // updateUnits.
        presenter.updateUnits((event as? BiInvoker)?.units)
    }

    val bottomNavigation: BottomNavigationBar get() = binding.bottomNavigation
    val toolbar: Toolbar get() = binding.toolbar

    override fun onDetachedFromWindow() {
        // The dialog is dismissed before super so it does not outlive the detached screen.
        presenter.dialog.dismiss()
        super.onDetachedFromWindow()
    }
}
