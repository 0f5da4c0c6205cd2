package app.functions3

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.metrics.Callback
import app.model.StateEventHub
import app.products.ActionMapper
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

/**
 * Screen view for the classes filter; it merges section and save-button events into one subject
 * and renders the state it is given.
 */
class ClassesFilterView(activity: ClassesFilterActivity) :
    LinearLayout(activity, null), StateEventHub<ActivitiesOutput?> {

    val eventSubject = eg.e_2()
    val callback: Callback

    override val eventS: eg.f_2
        get() = eventSubject

    val toolbar: Toolbar
        get() = callback.third as Toolbar

    init {
        orientation = LinearLayout.VERTICAL
        // The layout must be inflated before the child lookups below, or every lookup returns
        // null.
        inflate2(this, R.layout.classes_filter_screen, true)

        // missingId follows the lookup chain, so the exception names the first view that was not
        // found.
        var missingId = R.id.appBarLayout
        var clubsSection: NorsaLiaSection? = null
        var favouritesSection: FavouritesFilterSection? = null
        var saveFiltersButton: TextView? = null
        var toolbarView: Toolbar? = null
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
        // Kotlin smart casts make the four views non-null after this check, as the Callback
        // constructor below requires.
        if (clubsSection == null || favouritesSection == null || saveFiltersButton == null || toolbarView == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        callback = Callback(clubsSection, favouritesSection, saveFiltersButton, toolbarView)
        // The toolbar getter reads callback.third, so the title can only be bound after callback
        // is assigned.
        bindToolbarTitle(toolbar, R.string.android_classes_filter_title)

        // Each event class from the favourites section is mapped through its own adapter kind, and
        // all of them are merged into eventS.
        val favouritesEvents = favouritesSection.eventS
        val clubsSelection = eh.f0_2(
            favouritesEvents.F(ClubsSelectionEvent::class.java),
            CallbackAdapter(ActionMapper(23), 21),
            3
        )
        val favouriteToggle = eh.f0_2(
            favouritesEvents.F(FavouriteToggleEvent::class.java),
            CallbackAdapter(ActionMapper(24), 22),
            3
        )
        subscribeWith(
            qg.g_2.C(
                clubsSelection,
                favouriteToggle,
                eh.f0_2(favouritesEvents.F(SaveFiltersEvent::class.java), CallbackAdapter(ActionMapper(25), 23), 3)
            ),
            eventS
        )

        // Club section events are merged into the same eventS, so subscribers see one stream for
        // the whole screen.
        val clubsEvents = clubsSection.eventS
        val screenEvents = eh.f0_2(
            clubsEvents.F(ScreenEvent::class.java),
            CallbackAdapter(ActionMapper(26), 24),
            3
        )
        val allSelected = eh.f0_2(
            clubsEvents.F(AllSelected::class.java),
            CallbackAdapter(ActionMapper(21), 18),
            3
        )
        subscribeWith(
            qg.g_2.C(
                screenEvents,
                allSelected,
                eh.f0_2(clubsEvents.F(FavouriteSelectionEvent::class.java), CallbackAdapter(ActionMapper(22), 19), 3)
            ),
            eventS
        )

        val saveClicks = clickEvents(saveFiltersButton)
        subscribeWith(eh.f0_2(saveClicks, CallbackAdapter(ActionMapper(20), 20), 3), eventS)
    }

    /**
     * A null state renders empty clubs, no checkboxes ticked and the clubs section enabled.
     */
    override fun accept(state: ActivitiesOutput?) {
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
        // The favourites section is shown on every render, whatever its earlier visibility.
        section.visibility = View.VISIBLE

        val sectionBinding = section.binding
        sectionBinding.secondCheckBox.setChecked(secondChecked)
        sectionBinding.thirdCheckBox.setChecked(thirdChecked)
        sectionBinding.firstCheckBox.setChecked(firstChecked)
    }
}
