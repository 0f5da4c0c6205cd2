/*
 * Builds the classes filter screen from its layout and acts as a state-and-event hub, sending view
 * events out and taking screen state in. The init block looks up the four required child views and
 * keeps them in a FilterViews holder. It then merges events from the favourites section, the clubs
 * section and the save button into eventSubject, mapping each through a CallbackAdapter. accept
 * takes a screen state and pushes it back into both sections, so the club list and the favourites
 * checkboxes follow whatever state is supplied.
 */
package app.functions3

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.functions3.FilterViews as Callback
import app.model.StateEventHub
import app.functions3.ActionMapper
import app.support.RxExtensions.subscribeWith
import app.trainer3.ViewFinder
import app.trainer3.bindToolbarTitle
import app.trainer3.clickEvents
import app.trainer3.inflate2
import com.talsatro.perfectgym.classes.filter.ClassesFilterActivity
import com.talsatro.perfectgym.classes.filter.NorsaLiaSection
import com.talsatro.perfectgym.classes.filter.FavouritesFilterSection
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

class ClassesFilterView(activity: ClassesFilterActivity) :
    LinearLayout(activity, null), StateEventHub {

    val eventSubject = EventSubject<Any>()
    val callback: Callback

    override val eventS: EventSubject<Any>
        get() = eventSubject

    val toolbar: Toolbar
        get() = callback.fourth as Toolbar

    init {
        orientation = LinearLayout.VERTICAL
        inflate2(this, R.layout.classes_filter_screen, true)

        // missingId always holds the ID currently being looked up, so a failed lookup makes the
        // exception name the first missing view. For example, if favouritesSection is absent, the
        // save button and toolbar are never looked up and the message names favouritesSection.
        var missingId = R.id.appBarLayout
        var clubsSection: NorsaLiaSection? = null
        var favouritesSection: FavouritesFilterSection? = null
        var saveFiltersButton: TextView? = null
        var toolbarView: Toolbar? = null
        // The AppBarLayout is only checked for presence and is not kept.
        if (ViewFinder.findChildView<AppBarLayout>(this, R.id.appBarLayout) != null) {
            missingId = R.id.clubsSection
            clubsSection = ViewFinder.findChildView<NorsaLiaSection>(this, R.id.clubsSection)
            if (clubsSection != null) {
                missingId = R.id.favouritesSection
                favouritesSection = ViewFinder.findChildView<FavouritesFilterSection>(this, R.id.favouritesSection)
                if (favouritesSection != null) {
                    missingId = R.id.saveFiltersBtn
                    saveFiltersButton = ViewFinder.findChildView<TextView>(this, R.id.saveFiltersBtn)
                    if (saveFiltersButton != null) {
                        missingId = R.id.toolbar
                        toolbarView = ViewFinder.findChildView<Toolbar>(this, R.id.toolbar)
                    }
                }
            }
        }
        if (clubsSection == null || favouritesSection == null || saveFiltersButton == null || toolbarView == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        callback = Callback(clubsSection, favouritesSection, saveFiltersButton, toolbarView)
        // This must come after the holder assignment, because the toolbar getter reads
        // callback.fourth.
        bindToolbarTitle(toolbar, R.string.android_classes_filter_title)

        // Favourites-section events are split by type, each type is mapped by its own ActionMapper
        // and kind, and the results are merged into eventS.
        val favouritesEvents = favouritesSection.eventS
        val clubsSelection = ObservableMap(
            favouritesEvents.ofType(ClubsSelectionEvent::class.java),
            CallbackAdapter(ActionMapper(23), 21),
        )
        val favouriteToggle = ObservableMap(
            favouritesEvents.ofType(FavouriteToggleEvent::class.java),
            CallbackAdapter(ActionMapper(24), 22),
        )
        subscribeWith(
            Observable.merge(
                clubsSelection,
                favouriteToggle,
                ObservableMap(favouritesEvents.ofType(SaveFiltersEvent::class.java), CallbackAdapter(ActionMapper(25), 23))
            ),
            eventS
        )

        // Clubs-section events follow the same pattern. FavouriteSelectionEvent values raised by
        // club rows arrive here and leave through kind 19.
        val clubsEvents = clubsSection.eventS
        val screenEvents = ObservableMap(
            clubsEvents.ofType(ScreenEvent::class.java),
            CallbackAdapter(ActionMapper(26), 24),
        )
        val allSelected = ObservableMap(
            clubsEvents.ofType(AllSelected::class.java),
            CallbackAdapter(ActionMapper(21), 18),
        )
        subscribeWith(
            Observable.merge(
                screenEvents,
                allSelected,
                ObservableMap(clubsEvents.ofType(FavouriteSelectionEvent::class.java), CallbackAdapter(ActionMapper(22), 19))
            ),
            eventS
        )

        val saveClicks = clickEvents(saveFiltersButton)
        subscribeWith(ObservableMap(saveClicks, CallbackAdapter(ActionMapper(20), 20)), eventS)
    }

    /**
     * A null state shows an empty, enabled club list with nothing selected and all three
     * favourites checkboxes unchecked. The club list is enabled only while secondChecked is false,
     * so checking the second box disables it.
     */
    override fun accept(state: Any?) {
        state as ActivitiesOutput?
        val binding = callback
        (binding.first as NorsaLiaSection).bindSection(
            NorsaLiaState(
                state?.clubItems ?: emptyList(),
                state != null && state.areAllClubsSelected,
                !(state != null && state.secondChecked)
            )
        )

        val section = binding.second as FavouritesFilterSection
        val secondChecked = state != null && state.secondChecked
        val thirdChecked = state != null && state.thirdChecked
        val firstChecked = state != null && state.firstChecked
        // The favourites section is made visible on every state, whatever its content.
        section.visibility = View.VISIBLE

        val sectionBinding = section.binding
        sectionBinding.secondCheckBox.setChecked(secondChecked)
        sectionBinding.thirdCheckBox.setChecked(thirdChecked)
        sectionBinding.firstCheckBox.setChecked(firstChecked)
    }
}
