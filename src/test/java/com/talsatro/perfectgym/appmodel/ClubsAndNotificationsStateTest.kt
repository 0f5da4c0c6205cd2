/*
 * Exercises the clubs and the push-notifications parts of the app model against an in-memory Room
 * database and a running GymServer. Each test builds its state through ClubsStateFactory,
 * buildClubsState or buildNotificationsState and subscribes TestObservers to the outputs. It then
 * pushes AppEvents into the shared EventSubject and polls the outputs until the expected value
 * arrives. setUp must run before any builder call, because it fills AppProviders, opens the
 * database and logs in to get the token that every request carries; tearDown closes the database
 * and stops the server.
 */
package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.api.testApi
import android.Manifest
import android.app.Application
import app.mapping.RequestPermissions
import app.support.PermissionChange
import com.talsatro.perfectgym.util.Permission
import androidx.room.Room
import app.mapping.ApiCallAdapter
import app.mapping.AppCallbackInvoker
import app.mapping.DbApiForwarder
import app.mapping.NavigateCommand
import app.refresh.NotificationsRefresh
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbPushNotification
import app.mapping.PerfectGymApiBridge
import app.model.AppProviders
import app.support.ValueHolder
import app.mapping.OpenBrowser
import app.mapping.SwitchState
import models.ClubsAppModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.PeopleInClubCount
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.repo.FetchDataRepo
import com.talsatro.perfectgym.data.repo.PerfectGymDataFetcher
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import com.talsatro.perfectgym.db.encrypted.NewDB
import com.talsatro.perfectgym.db.encrypted.NewPerfectGymDb
import config.Config
import events.EventSubject
import gymserver.GymServer
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig
import refresh.HomeRefresh
import settings.TimeSettings
import java.time.ZoneOffset

/** The clubs' and the push notifications' parts of the app model as AppModelFactory builds them, on the database and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class ClubsAndNotificationsStateTest {
    /**
     * The server starts when the test instance is built; JUnit makes a new instance for each test
     * method, so each test gets its own server, which tearDown stops.
     */
    private val server = GymServer().start()
    /**
     * One event stream shared by every state built in a test, so an event accepted here reaches
     * all of them.
     */
    private val events = EventSubject<AppEvent>()
    private lateinit var newDb: NewDB
    private lateinit var api: PerfectGymApi
    private lateinit var token: String
    // The device's place, which also asks for the clubs again when it changes.
    private val locationS = BehaviorSubject.create<Location>()

    @Before
    fun setUp() {
        // AppProviders are global, so they are set before any state is built; the UTC zone keeps
        // time-based values the same on every machine.
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.provideFirebaseAnalytics = { FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()) }
        api = testApi(server)
        // allowMainThreadQueries lets the tests' blocking calls touch the database from the test
        // thread.
        newDb = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NewDB::class.java).allowMainThreadQueries().build()
        // Logging in once here gives the token each builder receives; a response without a token
        // fails at once on the !! assertion.
        token = api.loginWithEmail(GymServer.MEMBER_EMAIL, GymServer.MEMBER_PASSWORD).blockingGet().token!!
    }

    @After
    fun tearDown() {
        newDb.close()
        server.stop()
    }

    /** The clubs' state over the stand-in's three clubs (City Centre 1, Riverside 2, North Park 3, going north-east). */
    private fun clubsState(features: List<Any>): ClubsAppModel {
        // The database streams passed below (clubsS, visibleClubsS, favouriteClubsS) read through
        // this wrapper, so what the fetcher saves shows up in them.
        val db = NewPerfectGymDb(newDb)
        // The member's account: company 1, home club Riverside.
        val account = ValueHolder(RemoteAccountDetails(1, 1, 2, true, "Gym", null, 3, 1, null))
        // Inputs given as Observable.never() never emit, so whatever the state derives from them
        // stays silent here. features says which dynamic features are on. Because the trailing
        // Schedulers.io() moves the state's work off the test thread, the tests poll rather than
        // read values at once.
        return ClubsStateFactory.createClubsState(events, FetchDataRepo(PerfectGymDataFetcher(api, db)),
            Observable.just(ValueHolder<String?>(token)), locationS, Observable.just(account),
            Observable.never<Any>(), Observable.never<Any>(), Observable.just(features), Observable.never<Any>(),
            Observable.just(listOf(DbCompany(1, 1, false, true, "Gym", null, true))), db.clubsS(), db.visibleClubsS(),
            ApiCallAdapter(3, db, INewPerfectGymDb::class.java, "clubDetailsS", "", 0, 0), db.favouriteClubsS(),
            PerfectGymApiBridge(26, api), PerfectGymApiBridge(27, api), null, Schedulers.io())
    }

    /**
     * Polls the observer's latest value up to 400 times, 25 ms apart (about 10 seconds), and
     * returns it once check passes. Only the last value counts, so a match that a later emission
     * has replaced does not satisfy it.
     */
    private fun <T> TestObserver<T>.awaitLast(check: (T) -> Boolean): T {
        repeat(400) { values().lastOrNull()?.takeIf(check)?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no matching value in ${values()}")
    }

    /**
     * Casts the emitted list to DbClub rows and keeps their names; any other element type fails
     * with ClassCastException.
     */
    private fun names(clubs: Any?) = (clubs as List<*>).map { (it as DbClub).name }

    @Test
    fun theChosenFilterShowsTheMembershipsClubsTheNearestFirstOrTheFavouritesAndAFavouriteIsKept() {
        val clubs = clubsState(emptyList())
        // The observers subscribe before any event is sent, so every emission from here on is
        // recorded.
        val shown = clubs.output.currentFilteredListS.test()
        val commands = clubs.commandS.test()
        // The point lies to the north-east, so with ALL_CLUBS, which orders nearest first, North
        // Park comes ahead and City Centre comes last.
        locationS.onNext(Location(52.225, 21.025))

        // Waits until all three clubs are listed; before any filter is chosen they come as City
        // Centre, Riverside, North Park.
        assertEquals(listOf("City Centre", "Riverside", "North Park"), names(shown.awaitLast { names(it).size == 3 }))
        events.accept(AppEvent.User.Clubs.ChooseNorsaLia(NorsaLiaType.ALL_CLUBS))
        // values().last() is read without polling, so the check relies on the switch to ALL_CLUBS
        // emitting its list during accept.
        assertEquals(listOf("North Park", "Riverside", "City Centre"), names(shown.values().last()))

        // A club made favourite is stored on the server and comes back with the clubs fetched again.
        events.accept(AppEvent.User.Clubs.AddToFavourites(1))
        // A fresh observer on favouriteClubS waits until the server round trip yields exactly club
        // 1.
        clubs.output.favouriteClubS.test().awaitLast { it == setOf(1L) }
        events.accept(AppEvent.User.Clubs.ChooseNorsaLia(NorsaLiaType.FAVOURITES))
        // Only the favourite, club 1, remains under FAVOURITES.
        assertEquals(listOf("City Centre"), names(shown.values().last()))
        // A club's site opens in the browser.
        events.accept(AppEvent.User.Clubs.OpenClubUrl("https://facebook.example/citygym"))
        // commandS holds exactly these three commands, so AddToFavourites and the location update
        // add none to it.
        assertEquals(listOf(SwitchState(NorsaLiaType.ALL_CLUBS), SwitchState(NorsaLiaType.FAVOURITES), OpenBrowser("https://facebook.example/citygym")),
            commands.values())
    }

    @Test
    fun theHomeClubsPeopleInTheClubAndTheChosenClubsDetailsAreRead() {
        // This state has CLUB_WHO_IS_IN turned on in its feature list, where the first test passes
        // an empty list.
        val clubs = clubsState(listOf(DbFeatureSetting(1, 1, true, DynamicFeature.CLUB_WHO_IS_IN, 1)))
        val people = clubs.output.peopleInClubsS.test()
        val homeClub = clubs.output.homeClubDetailsS.test()
        val details = clubs.output.selectedClubDetailsS.test()
        clubs.commandS.test()
        locationS.onNext(Location(52.2, 21.0))
        // Waiting for the three clubs makes sure the clubs have been fetched before the refresh
        // below.
        clubs.output.currentFilteredListS.test().awaitLast { names(it).size == 3 }

        // A member who opens the door of Riverside with a QR code counts as in the club.
        api.generateQrCodeForUser(token, 2).blockingGet()
        events.accept(AppEvent.User.Refresh(HomeRefresh))
        // The latest list must contain an entry equal to PeopleInClubCount(2, 1).
        people.awaitLast { PeopleInClubCount(2, 1) in (it as List<*>) }

        // The account built in clubsState names Riverside as its home club, so its details must
        // carry that club.
        assertEquals("Riverside", ((homeClub.awaitLast { (it as ValueHolder<*>).value != null } as ValueHolder<*>).value as ClubDetails).club?.name)
        events.accept(AppEvent.User.Clubs.ChooseClubDetails(3))
        val chosen = (details.awaitLast { (it as ValueHolder<*>).value != null } as ValueHolder<*>).value as ClubDetails
        assertEquals("North Park", chosen.club?.name)
        // single() also checks that exactly one contact comes back; none or several would throw.
        assertEquals("club3@example.com", chosen.contacts.single().email)
    }

    @Test
    fun switchingToAnotherMembershipChoosesItsHomeClubForShopping() {
        // The clubs differ only in id and name, so comparing with club(2) or club(3) picks out the
        // chosen one.
        val club = { id: Long -> DbClub(id, 0, 1, "Club $id", 52.0, 21.0, null, false, false, null, false) }
        // A BehaviorSubject lets the test replace the memberships list later; this first account
        // has home club 2.
        val accounts = BehaviorSubject.createDefault(listOf(RemoteAccountDetails(1, 1, 2, true, "Gym", null, 3, 1, null)))
        // The clubs list is passed in directly, so this state needs neither the server nor the
        // database.
        val shopping = buildClubsState(events, accounts, Observable.just(listOf(club(2), club(3))), Observable.never<Any>(), 0L, 0L)
            .output.selectedClubForShoppingS.test()
        shopping.awaitLast { (it as ValueHolder<*>).value == club(2) }
        // After the list is replaced by a membership whose home club is 3, the shopping club must
        // move to club 3.
        accounts.onNext(listOf(RemoteAccountDetails(2, 1, 3, true, "Gym", null, 3, 2, null)))
        shopping.awaitLast { (it as ValueHolder<*>).value == club(3) }
    }

    @Test
    fun aClubScreenWithoutFineLocationAsksForItUntilTheMemberRefusesIt() {
        val commands = clubsState(emptyList()).commandS.test()
        events.accept(AppEvent.System.FineLocationPermissionGranted(true))
        events.accept(AppEvent.System.FineLocationPermissionGranted(false))
        events.accept(AppEvent.System.PermissionUpdate(PermissionChange(Permission.LOCATION_FINE, false)))
        events.accept(AppEvent.System.FineLocationPermissionGranted(false))
        // Across the four permission events exactly one RequestPermissions for
        // ACCESS_FINE_LOCATION is sent, so later refusals do not ask again.
        assertEquals(listOf(RequestPermissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION))), commands.values().filterIsInstance<RequestPermissions>())
    }

    @Test
    fun anOpenedNotificationIsShownAndMarkedReadAndMarkAllReadsTheRest() {
        // The notifications state is built on its own here; no clubs state takes part.
        val db = NewPerfectGymDb(newDb)
        val account = ValueHolder(RemoteAccountDetails(1, 1, 2, true, "Gym", null, 3, 1, null))
        val notifications = buildNotificationsState(FetchDataRepo(PerfectGymDataFetcher(api, db)), events, Observable.just(ValueHolder<String?>(token)),
            Observable.never(), Observable.just(account), db.pushNotificationsS(), DbApiForwarder(db, 15), DbApiForwarder(db, 2),
            AppCallbackInvoker(0, db, INewPerfectGymDb::class.java, "markAllNotificationsAsRead", "", 0, 0))
        val unread = notifications.output.newNotificationsS.test()
        val selected = notifications.output.selectedNotificationS.test()
        val commands = notifications.commandS.test()
        // A notification with id 2 is stored locally first, and blockingAwait makes sure the write
        // ends before the refresh; the refresh then adds the server's notification, so the unread
        // count reaches 2.
        db.saveDbPushNotifications(listOf(DbPushNotification(2, 1, "Pool closed today", "2024-05-10T09:30:00Z", "Pool", false, 0, false))).blockingAwait()

        // The history asks the server for the member's notifications.
        events.accept(AppEvent.User.Refresh(NotificationsRefresh))
        unread.awaitLast { it == 2 }
        // Opening notification 1 selects it, navigates to the details screen and marks it read,
        // which drops the unread count to 1.
        events.accept(AppEvent.User.Notifications.ChooseNotificationDetails(1))
        // awaitLast { true } returns the latest selection as soon as there is one.
        assertEquals("Welcome", ((selected.awaitLast { true } as ValueHolder<*>).value as DbPushNotification).subject)
        assertEquals(listOf(NavigateCommand(Screen.NOTIFICATION_DETAILS)), commands.values())
        unread.awaitLast { it == 1 }
        // Marking all as read clears the remaining unread notification, bringing the count to 0.
        events.accept(AppEvent.User.Notifications.MarkAllNotificationsAsRead)
        unread.awaitLast { it == 0 }
    }
}
