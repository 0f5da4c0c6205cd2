/*
 * Turns each home screen event into at most one app event, or into null when there is nothing to
 * send. Plain HomeEvent objects map to fixed screens, modules or actions. CompanySelected and
 * HomeClubSwiped read their data from the event or from the state. Two activity events of
 * Home.Event pass through here as well, and anything else yields null.
 */
package mapping

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.CompanyItem
import com.talsatro.perfectgym.home.Home
import home.HomeEvent
import home.State
import refresh.HomeRefresh

/**
 * Turns what the home screen sends into app events; [state] is the screen's latest state (the home
 * club tile opens that club). The activity's create asks for an update check; its start gives none.
 */
object HomeEventMapper {
    /**
     * event is Any, so the object cases match by equality and any unknown type falls to else.
     */
    fun map(event: Any, state: State?): AppEvent? = when (event) {
        is HomeEvent.CompanySelected -> (event.company as? CompanyItem)?.let { AppEvent.User.Account.SelectRemoteAccount(it.remoteAccountId) }
        HomeEvent.ChangeCompanyClicked -> AppEvent.User.ChooseScreen(Screen.MEMBERSHIP)
        HomeEvent.AddNewMemberships -> AppEvent.User.ChooseScreen(Screen.FIND_MEMBERSHIP_COMPANIES)
        // the shortcut tiles
        HomeEvent.PersonalDataClicked -> AppEvent.User.ChooseScreen(Screen.PRODUCTS)
        HomeEvent.MyMembershipsClicked -> AppEvent.User.ChooseScreen(Screen.CONTRACTS)
        HomeEvent.CameraClicked -> AppEvent.User.ChooseScreen(Screen.CHECK_IN_SCAN_QR_CODE)
        HomeEvent.EmptyEvent -> AppEvent.User.ChooseScreen(Screen.CHECK_IN_CLUB_SELECTION)
        HomeEvent.TorreRexClicked -> AppEvent.User.BookCourse(0L)
        HomeEvent.OpenGroupClassDialog -> AppEvent.User.BookFacility(0L)
        // the other tiles
        HomeEvent.ClassesRating, HomeEvent.ClassesRatingEndEvent -> AppEvent.User.ChooseModule(Module.CLASSES)
        HomeEvent.UpcomingPtEvent -> AppEvent.User.ChooseScreen(Screen.PT_TRAINERS)
        HomeEvent.UpcomingPtEventEnd -> AppEvent.User.ChooseScreen(Screen.PT_BOOKED_TRAININGS)
        HomeEvent.GoalGaugeEvent -> AppEvent.User.ChooseScreen(Screen.GOAL)
        HomeEvent.GoalGaugeEventEnd -> AppEvent.User.ChooseScreen(Screen.GOAL_WIZARD)
        HomeEvent.ClassesRatingSwiped -> AppEvent.User.ChooseScreen(Screen.CLASSES_RATING)
        HomeEvent.PerfectScoreSwiped -> AppEvent.User.ChooseScreen(Screen.PERFECT_SCORE)
        HomeEvent.ReferralsButtonClicked -> AppEvent.User.ChooseScreen(Screen.REFERRALS)
        HomeEvent.NotificationsButtonClicked -> AppEvent.User.ChooseScreen(Screen.NOTIFICATIONS)
        // Before any state arrives, or while no home club is known, the swipe yields null and
        // nothing opens.
        HomeEvent.HomeClubSwiped -> state?.homeClubInfo?.let { AppEvent.User.Clubs.ChooseClubDetails(it.id) }
        HomeEvent.BannerClicked -> AppEvent.User.OpenBanner
        // Every pull to refresh sends the same HomeRefresh object.
        HomeEvent.SwipeToRefresh -> AppEvent.User.Refresh(HomeRefresh)
        HomeEvent.ClassesReminderPermissionDialogPositiveAction -> AppEvent.User.ShowAlarmSettings
        HomeEvent.ClassesReminderPermissionDialogCancelAction -> AppEvent.User.Settings.UpdateClassReminderDialogSettings
        // A failed in-app update is passed on as the matching system event.
        Home.Event.Activity.AppUpdateFailed -> AppEvent.System.InAppUpdate.InAppUpdateFailed
        // Each home opened asks the app model to check for an update.
        Home.Event.Activity.CreateHomeActivity -> AppEvent.System.InAppUpdate.ValidateUpdateRequest
        else -> null
    }
}
