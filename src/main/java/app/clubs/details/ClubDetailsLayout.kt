/*
 * Builds the club details screen as a CoordinatorLayout that inflates its layout, binds its child
 * views and then acts as an event hub in both directions. ClubDetailsState values arrive through
 * accept, which fills the toolbar, address, tab views and photo strip. Pull-to-refresh events, the
 * four tab views' events and photo clicks all go into one relay, exposed as eventS. The photoUrls
 * list is shared state: accept rewrites it, and the photo adapter and ClubPhotoHolder read it.
 */
package app.clubs.details

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import clubdetails.AboutTabState as AboutState
import app.binding.ClubDetailsBinding
import app.quanovio.AdapterBuilder
import app.quanovio.ListUpdater
import app.model.StateEventHub
import app.support.RxExtensions
import app.trainer3.bindToolbarTitle
import app.trainer3.inflate2
import app.trainer3.setAccessibilityLabel
import app.trainer3.setupTabs
import app.trainer3.throttledRefreshes
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.clubs.details.ClubDetailsActivity
import com.talsatro.perfectgym.clubs.details.tab.ClubAboutView
import com.talsatro.perfectgym.clubs.details.tab.ClubClassesView
import com.talsatro.perfectgym.clubs.details.tab.ClubContactsView
import com.talsatro.perfectgym.clubs.details.tab.ClubTrainersView
import com.talsatro.perfectgym.data.getFormatted
import com.talsatro.perfectgym.widget.OneOfLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject as e_2
import com.jakewharton.rxrelay2.Relay
import io.reactivex.internal.operators.observable.ObservableMap
import androidx.viewbinding.ViewBindings
import io.reactivex.Observable
import app.trainer3.inflate

class ClubDetailsLayout(activity: ClubDetailsActivity) : CoordinatorLayout(activity, null, 0), StateEventHub {

    /**
     * Returns the same relay that the constructor's merged stream and the photo holders push into,
     * so a subscriber sees every event from this screen.
     */
    override val eventS: Relay<Any>
        get() = eventSubject

    private val eventSubject = e_2<Any>()
    private val binding: ClubDetailsBinding

    /**
     * Public so ClubPhotoHolder can work out a photo's position and the total count; accept
     * changes it and then refreshes the adapter.
     */
    val photoUrls = mutableListOf<String>()

    init {
        // Inflation must come first, because the lookups below search this view's children by id.
        inflate2(R.layout.club_details_screen, true)

        // Every child view is required; the first one missing is reported by its resource name
        var missingId = 0
        val foundBinding = run {
            missingId = R.id.addressView
            val addressView = ViewBindings.findChildViewById<View>(this, R.id.addressView) as TextView? ?: return@run null
            missingId = R.id.appBarLayout
            val appBarLayout = ViewBindings.findChildViewById<View>(this, R.id.appBarLayout) as AppBarLayout? ?: return@run null
            missingId = R.id.bottomNavigation
            val bottomNavigation = ViewBindings.findChildViewById<View>(this, R.id.bottomNavigation) as BottomNavigationBar? ?: return@run null
            missingId = R.id.clubAboutView
            val clubAboutView = ViewBindings.findChildViewById<View>(this, R.id.clubAboutView) as ClubAboutView? ?: return@run null
            missingId = R.id.clubClassesView
            val clubClassesView = ViewBindings.findChildViewById<View>(this, R.id.clubClassesView) as ClubClassesView? ?: return@run null
            missingId = R.id.clubContactsView
            val clubContactsView = ViewBindings.findChildViewById<View>(this, R.id.clubContactsView) as ClubContactsView? ?: return@run null
            missingId = R.id.clubTrainersView
            val clubTrainersView = ViewBindings.findChildViewById<View>(this, R.id.clubTrainersView) as ClubTrainersView? ?: return@run null
            missingId = R.id.collapsingToolbar
            val collapsingToolbar = ViewBindings.findChildViewById<View>(this, R.id.collapsingToolbar) as CollapsingToolbarLayout? ?: return@run null
            missingId = R.id.oneOfLayout
            val oneOfLayout = ViewBindings.findChildViewById<View>(this, R.id.oneOfLayout) as OneOfLayout? ?: return@run null
            missingId = R.id.photosView
            val photosView = ViewBindings.findChildViewById<View>(this, R.id.photosView) as RecyclerView? ?: return@run null
            missingId = R.id.swipeToRefresh
            val swipeToRefresh = ViewBindings.findChildViewById<View>(this, R.id.swipeToRefresh) as SwipeRefreshLayout? ?: return@run null
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<View>(this, R.id.tabLayout) as TabLayout? ?: return@run null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(this, R.id.toolbar) as Toolbar? ?: return@run null
            missingId = R.id.toolbarContent
            val toolbarContent = ViewBindings.findChildViewById<View>(this, R.id.toolbarContent) as ConstraintLayout? ?: return@run null
            ClubDetailsBinding(addressView, appBarLayout, bottomNavigation, clubAboutView, clubClassesView,
                    clubContactsView, clubTrainersView, collapsingToolbar, oneOfLayout, photosView, swipeToRefresh,
                    tabLayout, toolbar, toolbarContent)
        }
        // run returns null at the first failed lookup, which leaves missingId at that view's id;
        // ids after it are never assigned.
        binding = foundBinding
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        binding.toolbar.bindToolbarTitle()

        // Tabs are first set up with no names. The first accept sets them up again with named
        // tabs, because tabsInitialized is only set on that path.
        setupTabLayoutSelections(emptyList())

        // The adapter is built over photoUrls itself, so changes made by accept appear after
        // notifyDataSetChanged; each row gets a ClubPhotoHolder tied to this layout.
        binding.photosView.adapter = AdapterBuilder.build(photoUrls, true) { parent -> ClubPhotoHolder(this, parent.inflate(R.layout.photo_item, false)) }
        // Clears any running animation on an item view as it is recycled.
        binding.photosView.setRecyclerListener { it.itemView.clearAnimation() }

        // Throttled refresh gestures become RefreshEvent, and they are merged with each tab view's
        // own events into the relay behind eventS.
        RxExtensions.subscribeWith(Observable.mergeArray(
                ObservableMap(binding.swipeToRefresh.throttledRefreshes(), { RefreshEvent }),
                binding.clubContactsView.eventS,
                binding.clubClassesView.eventS,
                binding.clubTrainersView.eventS,
                binding.clubAboutView.eventS
        ), eventS)
    }

    val toolbar: Toolbar
        get() {
            return binding.toolbar
        }

    val bottomNavigation: BottomNavigationBar
        get() {
            return binding.bottomNavigation
        }

    /**
     * Each tab selection expands the app bar for the first tab (position 0) and collapses it for
     * any other tab.
     */
    private fun setupTabLayoutSelections(selectionNames: List<Int?>) {
        binding.let {
            setupTabs(it.tabLayout, it.oneOfLayout, *selectionNames.toTypedArray()).subscribe { tab -> it.appBarLayout.setExpanded(tab.position == 0) }
        }
    }

    private var tabsInitialized: Boolean = false
    /**
     * The flag limits the named setup to one run, so later states never rebuild the tabs, even if
     * their enabled flags change.
     */
    private fun setupTabLayoutSelectionsOnlyOnce(selectionNames: List<Int?>) {
        if (tabsInitialized) return

        setupTabLayoutSelections(selectionNames)

        tabsInitialized = true
    }

    /**
     * Casts to ClubDetailsState?, so any other non-null type throws ClassCastException. A null
     * state clears the texts, stops the refresh spinner and passes empty lists. It also keeps both
     * optional tabs, because only an explicit false hides classes or trainers; a hidden tab
     * reaches setupTabs as a null name.
     */
    override fun accept(data: Any?) {
        val value = data as ClubDetailsState?

        setupTabLayoutSelectionsOnlyOnce(selectionNames = listOf(R.string.android_club_details_about,
                R.string.android_club_details_classes.takeIf { value?.isClassesEnabled != false },
                R.string.android_club_details_trainers.takeIf { value?.isTrainersEnabled != false },
                R.string.android_club_details_contacts))

        binding.swipeToRefresh.isRefreshing = value?.isInProgress ?: false

        // Name and address are joined with a comma; when neither is known the label is just ", ".
        binding.collapsingToolbar.setAccessibilityLabel("${value?.clubDetails?.club?.name ?: ""}, ${value?.clubDetails?.club?.address?.getFormatted() ?: ""}")
        binding.collapsingToolbar.setTitle(value?.clubDetails?.club?.name ?: "")

        binding.addressView.text = value?.clubDetails?.club?.address?.getFormatted() ?: ""
        // With no state, the about view receives null rather than an AboutState.
        binding.clubAboutView.bindState(value?.let { AboutState(it.clubDetails, it.peopleInClub) })

        binding.clubClassesView.bindDetails(value?.clubDetails)

        binding.clubTrainersView.accept(value?.trainers ?: emptyList<Any>())
        binding.clubContactsView.showClubDetails(value?.clubDetails)

        // photoUrls is updated from the state's URLs, or an empty list when they are absent,
        // before the visibility check reads it; with no photos the strip is GONE.
        ListUpdater.update(photoUrls, value?.clubDetails?.photosUrls ?: emptyList())
        binding.photosView.visibility = if (photoUrls.isEmpty()) View.GONE else View.VISIBLE
        // The whole adapter is refreshed after the list update.
        binding.photosView.adapter?.notifyDataSetChanged()
    }
}
