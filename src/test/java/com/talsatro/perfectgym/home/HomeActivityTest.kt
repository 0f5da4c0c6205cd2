/*
 * Tests HomeActivity under Robolectric against an app model built from named streams. startHome
 * plugs the stream map into appModelOutput, routes the events the screen sends into appEvents, and
 * sets every AppProviders entry, the home model and the app update manager before building the
 * activity. Each test pushes values, idles the main looper so the posted view updates run, reads
 * views by id, clicks, and compares appEvents filtered to the event type under test. The update
 * tests use Play Core's FakeAppUpdateManager to decide what the screen's update check finds.
 */
package com.talsatro.perfectgym.home

import android.app.Application
import android.content.Intent
import com.google.android.play.core.install.model.ActivityResult
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.homeDependencies
import app.model.AppProviders
import app.model.BottomNavigationModelFunction
import app.model.HomeModelFunction
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.provideAppUpdateProvider
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallErrorCode
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxrelay2.BehaviorRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.Address
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.DbClassesVisit
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.Club
import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.data.DbTargetActivityGoal
import com.talsatro.perfectgym.data.Goal
import com.talsatro.perfectgym.data.GoalPeriod
import com.talsatro.perfectgym.data.GoalProgress
import com.talsatro.perfectgym.data.GoalStatus
import com.talsatro.perfectgym.data.GoalWithProgresses
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.OpeningHours
import com.talsatro.perfectgym.data.OpeningHoursException
import com.talsatro.perfectgym.data.PeopleInClubCount
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import io.reactivex.Observable
import refresh.HomeRefresh
import settings.TimeSettings
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale
import config.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import support.ProviderFactory

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class HomeActivityTest {

    /**
     * Every event the screen sends, in order; each test gets a fresh list with its own instance.
     */
    private val appEvents = mutableListOf<Any>()

    /**
     * Unless a test passes its own manager, the real AppUpdateManagerFactory manager is used.
     */
    private fun startHome(streams: Map<String, Observable<*>>, update: AppUpdateManager = AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication())): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        useAppModelOutput(appModelOutput(streams), appEvents)
        AppProviders.provideApplication = ApplicationHolder(app)
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.provideConfig = { Config() }
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideFirebaseAnalytics = { FirebaseAnalytics.getInstance(app) }
        AppProviders.provideEventLogger = { AnalyticsLogger(it) }
        // Both models are created through ProviderFactory from their model functions, right before
        // the activity that reads them is built.
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
        homeDependencies = ProviderFactory.create(HomeModelFunction)
        provideAppUpdateProvider = update
        // setup() takes the activity through create, start and resume, so its subscriptions are
        // live when it is returned.
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @Test
    fun showsTheHomeClubAndNewNotificationsOfTheAppModelAndOpensTheNotifications() {
        // Relays let values be pushed after the activity is up; streams that never change are
        // given as Observable.just.
        val featuresS = BehaviorRelay.create<Any>()
        val homeClubS = BehaviorRelay.create<Any>()
        val newNotificationsS = BehaviorRelay.create<Any>()
        // The fixed current time falls on a Friday, inside the span of the opening-hours exception
        // given below.
        val activity = startHome(mapOf("featureSettingsS" to featuresS, "homeClubInfoS" to homeClubS, "newNotificationsS" to newNotificationsS,
            "peopleInClubsS" to Observable.just(listOf(PeopleInClubCount(1, 12))),
            "currentTimeOneMinuteS" to Observable.just(Instant.parse("2024-05-10T12:00:00Z"))))
        featuresS.accept(listOf(DynamicFeature.CLASSES))
        // Friday's hours, and an exception that shortens that day.
        homeClubS.accept(ValueHolder(ClubDetails(Club(1, 1, "Downtown", 52.0, 21.0, Address("Poland", "Warsaw", line1 = "Main 1"), null),
            openingHours = listOf(OpeningHours("FRIDAY", false, false, "06:00", "22:00"), OpeningHours("SATURDAY", false, false, "08:00", "20:00")),
            openingHoursExceptions = listOf(OpeningHoursException("2024-05-10T00:00:00Z", "2024-05-10T23:59:00Z", false, "10:00", "14:00")))))
        newNotificationsS.accept(3)
        // The relays' values reach the views only after the posted main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Downtown", activity.requireViewById<TextView>(R.id.homeClubName).text.toString())
        // The exception replaces Friday's regular hours of 06:00 to 22:00, so 10:00 to 14:00 is
        // shown.
        assertEquals("10:00 - 14:00", activity.requireViewById<TextView>(R.id.openingHoursValue).text.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.peopleInClubLay).visibility)
        assertEquals("3", activity.requireViewById<TextView>(R.id.newNotificationsCounter).text.toString())
        activity.requireViewById<View>(R.id.notificationsButton).performClick()
        // Filtering to ChooseScreen leaves out whatever else the screen sent while starting.
        assertEquals(listOf(AppEvent.User.ChooseScreen(Screen.NOTIFICATIONS)), appEvents.filterIsInstance<AppEvent.User.ChooseScreen>())
    }

    @Test
    fun theTilesShowTheMembersGoalScoreAndTrainingsOpenTheirScreensAndAPullRefreshes() {
        val activity = startHome(mapOf(
            "featureSettingsS" to Observable.just(listOf(DynamicFeature.GOALS, DynamicFeature.PERFECT_SCORE, DynamicFeature.PERSONAL_TRAININGS, DynamicFeature.REFERRALS)),
            "goalS" to Observable.just(ValueHolder(GoalWithProgresses(Goal(1, "Run 100 km", GoalStatus.Active, DbTargetActivityGoal.Distance, GoalPeriod.Weekly,
                DbGoalActivityType.Running, 100000, "2024-05-06T00:00:00Z", null, null, null), listOf(GoalProgress(1, 40000))))),
            "unitsS" to Observable.just(Units()),
            "currentMonthScore" to Observable.just(45),
            "currentLevelS" to Observable.just(PerfectScoreLevelType.Green),
            "upcomingBookedTrainingS" to Observable.just(listOf(BookedTorreRex("Strength", "2024-05-12T10:00:00Z", "2024-05-12T11:00:00Z", "Downtown", 9, "Anna Nowak", null)))))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Run 100 km", "40%"), listOf(R.id.goalProgressTitle, R.id.goalProgressPercent).map { activity.requireViewById<TextView>(it).text.toString() })
        assertEquals("45", activity.requireViewById<TextView>(R.id.homePerfectScorePoints).text.toString())
        val trainings = activity.requireViewById<RecyclerView>(R.id.upcomingPtRecycler)
        // A RecyclerView has children only after a layout pass, so it is measured and laid out by
        // hand before getChildAt.
        trainings.measure(0, 0); trainings.layout(0, 0, 1000, 1000)
        assertEquals("Anna Nowak", trainings.getChildAt(0).requireViewById<TextView>(R.id.upcomingPtTrainer).text.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.referralsTile).visibility)

        activity.requireViewById<View>(R.id.goalProgressLayout).performClick()
        // The perfect score tile is clicked through its first child, not through the tile itself.
        activity.requireViewById<View>(R.id.homePerfectScore).let { (it as ViewGroup).getChildAt(0).performClick() }
        activity.requireViewById<View>(R.id.bookPtButton).performClick()
        activity.requireViewById<View>(R.id.referralBoxSendButton).performClick()
        // A pull on the screen asks for the home's data again.
        val swipe = activity.requireViewById<SwipeRefreshLayout>(R.id.homeScreenSwipeToRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The clicks come in this order, and the Refresh at the end comes from calling the
        // SwipeRefreshLayout's private mListener, the listener the screen installed.
        assertEquals(listOf(AppEvent.User.ChooseScreen(Screen.GOAL), AppEvent.User.ChooseScreen(Screen.PERFECT_SCORE),
            AppEvent.User.ChooseScreen(Screen.PT_TRAINERS), AppEvent.User.ChooseScreen(Screen.REFERRALS), AppEvent.User.Refresh(HomeRefresh)),
            appEvents.filter { it is AppEvent.User.ChooseScreen || it is AppEvent.User.Refresh })
    }

    @Test
    fun theUpcomingClassesTileShowsTheMembersClassesAsBoxesWithTheirWaitingPlaceAndATapOpensTheClasses() {
        // Both classes run 10:00 to 11:30 in UTC, giving the "10:00" and "1h 30min" read below;
        // only the id, the name and the attendee count differ.
        fun quanoVio(id: Long, name: String, attendees: Int) = FullQuanoVio(id, "2024-05-12T10:00:00Z", "2024-05-12T11:30:00Z", attendees, 10, 2,
            null, "Anna Nowak", null, null, 1, 4.5, 8, "Downtown", name, null, null, 3, false, null, 9, false)
        // The second booking is a copy of this one, changed to standby at position 2 for the
        // second class.
        val member = BookingWithFamilyMember(1, 1, false, null, null, "Alex", "Member", null)
        val activity = startHome(mapOf(
            "featureSettingsS" to Observable.just(listOf(DynamicFeature.CLASSES)),
            // A booked class, and a full class the member waits for, second on the list.
            "upcomingClassesS" to Observable.just(listOf(FullQuanoVioWithBookings(quanoVio(1, "Yoga", 8), listOf(member)),
                FullQuanoVioWithBookings(quanoVio(2, "Pilates", 12), listOf(member.copy(bookingId = 2, classesId = 2, isStandby = true, standbyPosition = 2)))))))
        shadowOf(Looper.getMainLooper()).idle()

        val classes = activity.requireViewById<RecyclerView>(R.id.upcomingClassesRecycler)
        // Wide enough for both boxes to be laid out as children.
        classes.measure(0, 0); classes.layout(0, 0, 2000, 1000)
        fun text(row: Int, id: Int) = classes.getChildAt(row).requireViewById<TextView>(id).text.toString()
        assertEquals(listOf("Yoga", "Downtown", "10:00", "1h 30min", "Anna Nowak"),
            listOf(R.id.quanoVioBoxClassName, R.id.quanoVioBoxClubName, R.id.quanoVioBoxTime, R.id.quanoVioBoxDuration, R.id.quanoVioBoxTrainerName)
                .map { text(0, it) })
        // The tile drops the boxes' headers; a waiting place shows in the box's footer.
        assertEquals(View.GONE, classes.getChildAt(0).requireViewById<View>(R.id.quanoVioBoxHeader).visibility)
        // The booked class has no waiting place, so its footer stays hidden; the standby one shows
        // its position.
        assertEquals(View.GONE, classes.getChildAt(0).requireViewById<View>(R.id.quanoVioBoxFooter).visibility)
        assertEquals(View.VISIBLE, classes.getChildAt(1).requireViewById<View>(R.id.quanoVioBoxFooter).visibility)
        assertEquals("Your position on the waiting list: 2", text(1, R.id.quanoVioBoxFooterWaitingListTxt))
        // With upcoming classes present, the empty-state layout stays hidden.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.noUpcomingClassesLayout).visibility)

        // A box opens the classes module (ChooseModule), not a screen.
        classes.getChildAt(0).performClick()
        assertEquals(listOf(AppEvent.User.ChooseModule(Module.CLASSES)), appEvents.filterIsInstance<AppEvent.User.ChooseModule>())
    }

    @Test
    fun theRatingTileShowsFourOfSixUnratedClassesWithTheLatestVisitAndOpensTheRating() {
        // Six unrated visits; the latest (the fourth) is in Riverside.
        val visits = (1..6).map { day ->
            DbClassesVisit(day.toLong(), 1, "Yoga", if (day == 4) "Riverside" else "Downtown", 1, "2024-05-0${if (day == 4) 9 else day}T08:00:00Z", "Aqua", 1, false)
        }
        // Only the ratings feature is on, and the visits come from classesToRate.
        val activity = startHome(mapOf("featureSettingsS" to Observable.just(listOf(DynamicFeature.CLASSES_RATINGS)), "classesToRate" to Observable.just(visits)))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.homeClassesRating).visibility)
        assertEquals("6 classes are waiting for your opinion", activity.requireViewById<TextView>(R.id.classesWaitingForOpinionText).text.toString())
        // The latest visit by date is the fourth in the list, not the sixth, so its club is shown.
        assertEquals("Last training: 9 May 2024, Riverside", activity.requireViewById<TextView>(R.id.lastTraining).text.toString())
        val icons = activity.requireViewById<RecyclerView>(R.id.classesIconsRecyclerView)
        icons.measure(0, 0); icons.layout(0, 0, 2000, 200)
        // The header, four photos and the two left over.
        assertEquals(6, icons.childCount)
        // 6 visits less the 4 photos shown leaves "+2" in the sixth child's second view.
        assertEquals("+2", ((icons.getChildAt(5) as ViewGroup).getChildAt(1) as TextView).text.toString())

        activity.requireViewById<View>(R.id.rateButton).performClick()
        assertEquals(listOf(AppEvent.User.ChooseScreen(Screen.CLASSES_RATING)), appEvents.filterIsInstance<AppEvent.User.ChooseScreen>())
    }

    @Test
    fun aFailedInAppUpdateReachesTheAppWhileItsOtherResultsAreOnlyLogged() {
        val activity = startHome(emptyMap())
        // onActivityResult is not public, so it is called by reflection.
        val onResult = HomeActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
        // The update flow's confirm and failure, and a failure under another request code.
        onResult.invoke(activity, 666, android.app.Activity.RESULT_OK, null)
        onResult.invoke(activity, 666, ActivityResult.RESULT_IN_APP_UPDATE_FAILED, null)
        // Of these three results, only the failure under 666 is expected to become an event; the
        // RESULT_OK and this one under request code 1 add none.
        onResult.invoke(activity, 1, ActivityResult.RESULT_IN_APP_UPDATE_FAILED, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Opening home asked for an update check first.
        assertEquals(listOf(AppEvent.System.InAppUpdate.ValidateUpdateRequest, AppEvent.System.InAppUpdate.InAppUpdateFailed),
            appEvents.filterIsInstance<AppEvent.System.InAppUpdate>())
    }

    @Test
    fun aFailedUpdateCheckReachesTheApp() {
        // The fake's install error makes the screen's update check fail.
        val update = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply { setInstallErrorCode(InstallErrorCode.ERROR_API_NOT_AVAILABLE) }
        // One Unit on shouldCheckForInAppUpdate asks the screen to run the update check.
        startHome(mapOf("shouldCheckForInAppUpdate" to Observable.just(Unit)), update)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AppEvent.System.InAppUpdate.ValidateUpdateRequest, AppEvent.System.InAppUpdate.InAppUpdateFailed),
            appEvents.filterIsInstance<AppEvent.System.InAppUpdate>())
    }

    @Test
    fun playsUpdateFlowStartsForNoUpdateBelowPriority3OrLessThan5DaysOld() {
        // Offers a flexible update with available version code 2 and the given priority and
        // staleness, then reports whether the fake's confirmation dialog is showing, which it does
        // once the screen has started the update flow.
        fun updateFlowStarts(priority: Int, stalenessDays: Int?): Boolean {
            val update = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply {
                setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
                setUpdatePriority(priority)
                setClientVersionStalenessDays(stalenessDays)
            }
            // Every case builds a new activity; the events these starts add to appEvents are not
            // checked.
            startHome(mapOf("shouldCheckForInAppUpdate" to Observable.just(Unit)), update)
            shadowOf(Looper.getMainLooper()).idle()
            return update.isConfirmationDialogVisible
        }
        // Each case misses one condition (priority 2, staleness of 4 days, staleness unknown), and
        // in none of them does the flow start.
        assertEquals(listOf(false, false, false), listOf(updateFlowStarts(2, 5), updateFlowStarts(3, 4), updateFlowStarts(5, null)))
    }
}
