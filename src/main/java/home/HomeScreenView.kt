/*
 * Shows the home screen and sends user actions out as HomeEvent values through a single subject,
 * exposed as eventS for StateEventHub. Actions flow one way: init merges clicks, refreshes, swipes
 * and tile and popup events into that subject. Rendering flows the other way: accept takes a
 * HomeState, or null, and pushes each field into the bound child views. A null state is drawn as
 * empty or disabled. The companies list is shared by the adapter and accept, and popupController
 * is driven by accept and hidden on detach.
 */
package home

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import app.quanovio.AdapterBuilder
import util.update
import app.classes.BookedTrainingsState
import app.classes.ClassesRatingEvent
import app.classes.ClassesRatingEventEnd
import app.classes.ClassesState
import app.classes.GoalGaugeEvent
import app.classes.GoalGaugeEventEnd
import app.classes.HomeGaugeData as PerfectScoreData
import app.classes.UpcomingPtEvent
import app.classes.UpcomingPtEventEnd
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.data.CompanyItem
import com.talsatro.perfectgym.widget.CompanyView
import home.HomeEvent as AppEventMapper
import home.HomeEvent
import home.State as HomeState
import app.trainer3.clearGlide
import com.perfectgym.perfectgymgo2.oktopus.R
import databinding.HomeScreenBinding
import ui.dialog.ContractKindA
import ui.dialog.ContractKindB
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.AppProviders
import app.model.StateEventHub
import dialogs.DetailsController
import popup.ReminderPermissionDialog
import io.reactivex.Observable as Observable2
import app.support.ActivityHolder
import app.support.TextFormatter
import app.support.subscribeNext
import app.support.subscribeWith
import app.calendar.HomeTileData
import tiles.HomeTileEventFirst
import tiles.HomeTileEventFourth
import tiles.HomeTileEventSecond
import tiles.HomeTileEventThird
import tiles.NotificationsButtonState
import tiles.OpenCamera
import tiles.OpenGroupClassDialog
import app.trainer3.observeGlobalLayout as bindToLayout
import app.trainer3.fadeIn
import app.trainer3.fadeOut
import app.trainer3.inflate2
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import app.trainer3.throttledRefreshes

class HomeScreenView(context: Context) : FrameLayout(context, null), StateEventHub {
    /**
     * This is declared before init, so it is set before the merges in init subscribe into eventS.
     */
    private val eventSubject = EventSubject<HomeEvent>()
    /**
     * The adapter holds this same list, so accept changes it in place and then notifies the
     * adapter.
     */
    private val companies = ArrayList<CompanyItem>()
    /**
     * The popup is shown or cleared by accept. Its events are mapped into HomeEvents at the end of
     * init.
     */
    private val popupController = DetailsController(context, true)
    private val binding: HomeScreenBinding

    init {
        inflate2(R.layout.home_screen, true)
        binding = HomeScreenBinding.bind(this)

        AppProviders.getConfig()
        binding.homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.homeYourMemberships.bindToLayout()
        // Each tapped company becomes a CompanySelected event carrying that item.
        val adapter = AdapterBuilder.build(companies, true) { company ->
            eventSubject.accept(AppEventMapper.CompanySelected(company))
        }
        adapter.setHasStableIds(false)
        binding.homeCompaniesRecycler.adapter = adapter
        // When a CompanyView row is recycled, clearGlide is called on its image view. This keeps
        // an old logo load away from the reused row.
        binding.homeCompaniesRecycler.setRecyclerListener { holder -> (holder.itemView as? CompanyView)?.binding?.imageView?.clearGlide() }

        AppProviders.getTranslator()
        // Resolved through the format overload with an empty argument list
        val text = (ActivityHolder.currentActivity ?: AppProviders.provideApplication.context)
            .getString(R.string.android_home_change_company, *emptyArray<Any>())
        TextFormatter.validate(text)

        AppProviders.getConfig()
        binding.homeCompany.subtitle = null
        // A tap on the company header emits ChangeCompanyClicked whatever the payload is.
        binding.homeCompany.eventS.subscribeNext {
            eventSubject.accept(AppEventMapper.ChangeCompanyClicked)
        }

        val tileEvents = binding.homeTileHolder.eventS
        // ofType splits the holder's single stream by event class. An event of any other class is
        // dropped.
        Observable2.mergeArray(
            tileEvents.ofType(HomeTileEventFirst::class.java).map<HomeEvent> { AppEventMapper.PersonalDataClicked },
            tileEvents.ofType(HomeTileEventSecond::class.java).map<HomeEvent> { AppEventMapper.MyMembershipsClicked },
            tileEvents.ofType(HomeTileEventThird::class.java).map<HomeEvent> { AppEventMapper.CameraClicked },
            tileEvents.ofType(HomeTileEventFourth::class.java).map<HomeEvent> { AppEventMapper.TorreRexClicked },
            tileEvents.ofType(OpenGroupClassDialog::class.java).map<HomeEvent> { AppEventMapper.OpenGroupClassDialog },
            tileEvents.ofType(OpenCamera::class.java).map<HomeEvent> { AppEventMapper.EmptyEvent }
        ).subscribeWith(eventS)

        val upcomingClassesEvents = binding.upcomingClassesTile.eventS
        Observable2.merge(
            upcomingClassesEvents.ofType(ClassesRatingEvent::class.java).map<HomeEvent> { AppEventMapper.ClassesRating },
            upcomingClassesEvents.ofType(ClassesRatingEventEnd::class.java).map<HomeEvent> { AppEventMapper.ClassesRatingEndEvent }
        ).subscribeWith(eventS)

        val goalGaugeEvents = binding.homeGoalGauge.eventS
        Observable2.merge(
            goalGaugeEvents.ofType(GoalGaugeEvent::class.java).map<HomeEvent> { AppEventMapper.GoalGaugeEvent },
            goalGaugeEvents.ofType(GoalGaugeEventEnd::class.java).map<HomeEvent> { AppEventMapper.GoalGaugeEventEnd }
        ).subscribeWith(eventS)

        val upcomingPtEvents = binding.upcomingPtTile.eventS
        Observable2.merge(
            upcomingPtEvents.ofType(UpcomingPtEvent::class.java).map<HomeEvent> { AppEventMapper.UpcomingPtEvent },
            upcomingPtEvents.ofType(UpcomingPtEventEnd::class.java).map<HomeEvent> { AppEventMapper.UpcomingPtEventEnd }
        ).subscribeWith(eventS)

        Observable2.mergeArray(
            binding.banner.throttledClicks().map<HomeEvent> { AppEventMapper.BannerClicked },
            binding.homeAddNewMemberships.throttledClicks().map<HomeEvent> { AppEventMapper.AddNewMemberships }
                .filter { isAttachedToWindow },
            binding.homeClassesRating.eventS.map<HomeEvent> { AppEventMapper.ClassesRatingSwiped },
            binding.homeHomeClub.eventS.map<HomeEvent> { AppEventMapper.HomeClubSwiped },
            binding.homePerfectScore.eventS.map<HomeEvent> { AppEventMapper.PerfectScoreSwiped },
            binding.homeScreenSwipeToRefresh.throttledRefreshes().map<HomeEvent> { AppEventMapper.SwipeToRefresh },
            binding.notificationsButton.throttledClicks().map<HomeEvent> { AppEventMapper.NotificationsButtonClicked },
            binding.referralsTile.eventS.map<HomeEvent> { AppEventMapper.ReferralsButtonClicked }
        ).subscribeWith(eventS)

        val popupEvents = popupController.events
        // ContractKindB maps to the positive action of the reminder dialog and ContractKindA to
        // the cancel action.
        Observable2.merge(
            popupEvents.ofType(ContractKindB::class.java).map<HomeEvent> { AppEventMapper.ClassesReminderPermissionDialogPositiveAction },
            popupEvents.ofType(ContractKindA::class.java).map<HomeEvent> { AppEventMapper.ClassesReminderPermissionDialogCancelAction }
        ).subscribeWith(eventS)
    }

    /**
     * The cast is to a nullable type, so null passes through. Any non-null message that is not a
     * HomeState throws ClassCastException.
     */
    override fun accept(message: Any?) = accept(message as HomeState?)

    fun accept(state: HomeState?) {
        // A null state empties the company list.
        val companiesItems = state?.companiesItems ?: emptyList()
        companies.update(companiesItems)

        val isClassesRemindersPermissionDialogVisible = state?.shouldShowClassesReminderPermissionDialog ?: false
        // Cases for showing and wanted: not showing and wanted shows the dialog. Not showing and
        // not wanted passes null to show. Showing and not wanted also passes null. Showing and
        // wanted leaves it as it is, so the dialog is not shown again on every state.
        if (!popupController.isShowing && isClassesRemindersPermissionDialogVisible) {
            popupController.show(ReminderPermissionDialog)
        } else if (!popupController.isShowing || !isClassesRemindersPermissionDialogVisible) {
            popupController.show(null)
        }

        binding.banner.run {
            loadImage(state?.bannerUrl)
            // With no banner URL, the banner fades out and then becomes GONE, so it takes no
            // layout space. With a URL, it fades in.
            if (state?.bannerUrl != null) fadeIn() else fadeOut { visibility = View.GONE }
        }
        binding.homeGoalGauge.apply {
            isVisible = state?.goalEnabled ?: false
            bindState(state?.goalProgress)
        }
        binding.homePerfectScore.apply {
            isVisible = state?.perfectScoreEnabled ?: false
            // A null state passes null to the gauge instead of building an empty PerfectScoreData.
            bindState(state?.let { PerfectScoreData(it.perfectScore, it.perfectScoreLevelType) })
        }
        // The refresh spinner is shown only while isInProgress is true.
        binding.homeScreenSwipeToRefresh.isRefreshing = state?.isInProgress ?: false

        binding.referralsTile.isVisible = state?.referralsEnabled ?: false
        binding.homeCompany.apply {
            title = state?.selectedCompanyName
            logoUrl = state?.selectedCompanyPhotoUrl
            // The company header is hidden when no company name is selected.
            isVisible = state?.selectedCompanyName != null
        }
        // This is needed because companies was changed in place above. Stable ids are off, so the
        // whole list is rebound.
        binding.homeCompaniesRecycler.adapter?.notifyDataSetChanged()
        binding.homeTileHolder.bindState(state?.let {
            HomeTileData(it.productPaymentsEnabled, it.coursesBookingEnabled, it.facilityBookingEnabled,
                it.checkInGenerateQrCodeEnabled, it.checkInScanQrCodeEnabled)
        })
        binding.homeClassesRating.bindState(state?.ratingItem)
        binding.homeHomeClub.bindState(state?.homeClubInfo)
        // Unlike the tiles above, this tile always gets a ClassesState. For a null state it is an
        // empty list with both flags false.
        binding.upcomingClassesTile.bindState(
            ClassesState(
                state?.upcomingClasses ?: emptyList(),
                state?.classesEnabled ?: false,
                state?.classRatingEnabled ?: false
            )
        )
        binding.upcomingPtTile.bindState(state?.let {
            BookedTrainingsState(it.upcomingPersonalTrainings, it.personalTrainingsEnabled)
        })
        // newNotifications is passed as is, including null.
        binding.notificationsButton.bindState(NotificationsButtonState(state?.newNotifications))
    }

    override fun onDetachedFromWindow() {
        // The popup is hidden before the view leaves the window.
        popupController.hide()
        super.onDetachedFromWindow()
    }

    /**
     * The merges in init subscribe into this same subject, so outside subscribers see every mapped
     * event.
     */
    override val eventS: EventSource<HomeEvent> get() = eventSubject

    fun setDrawerOpen(open: Boolean) {
        if (binding.homeDrawer.isDrawerOpen(GravityCompat.START) != open) {
            AppProviders.getConfig()
        }
    }

    val bottomNavigation: BottomNavigationBar get() = binding.bottomNavigation

}
