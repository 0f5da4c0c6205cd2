/*
 * Each test drives one DataRepo call the way the app does. It puts the login token, the company id
 * and the optional account id in BehaviorSubjects, fires a PublishSubject trigger through runOnce,
 * and reads the next status from the output's streamS. It then checks what was written, through
 * NewPerfectGymDb's streams. setUp logs in against GymServer first, so every call runs with a real
 * token. The last two tests build TokenT and FetchOutput directly, to pin down the order in which
 * overlapping answers are saved and the loading flags of an answer that arrives at once.
 */
package com.talsatro.perfectgym.data.repo

import com.talsatro.perfectgym.api.testApi
import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.model.requests.BookingStatus
import app.model.requests.DataFailure
import app.model.requests.Success
import app.model.AppProviders
import app.support.ValueHolder
import config.Config
import java.time.ZoneOffset
import settings.TimeSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.ClassBookingInfo
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.data.DbTorreRexBooking
import com.talsatro.perfectgym.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.requests.TrainerAvailabilityParams
import com.talsatro.perfectgym.db.encrypted.NewDB
import com.talsatro.perfectgym.db.encrypted.NewPerfectGymDb
import gymserver.GymServer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit

/** The repository as the app builds it (FetchDataRepo over PerfectGymDataFetcher), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class FetchDataRepoTest {
    /**
     * A new server per test instance, started when the instance is constructed and stopped in
     * tearDown.
     */
    private val server = GymServer().start()
    private lateinit var newDb: NewDB
    private lateinit var db: NewPerfectGymDb
    private lateinit var repo: DataRepo
    private lateinit var api: PerfectGymApi
    private lateinit var token: String
    /**
     * Every repo call reads the token from this subject; only the failure test passes its own
     * subject.
     */
    private lateinit var tokenS: BehaviorSubject<ValueHolder<String?>>
    /**
     * Given wherever a call takes a nullable account id; every test keeps it null.
     */
    private val noAccountS = BehaviorSubject.createDefault(ValueHolder<Long?>(null))
    /**
     * Company 1, the same id that upcomingClassId asks the API for and that
     * loadDbClassesMaxTimestamp is checked with.
     */
    private val companyS = BehaviorSubject.createDefault(1L)

    @Before
    fun setUp() {
        // These providers are process-wide, so they are set again before the API, database and
        // repo below are created.
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.provideFirebaseAnalytics = { FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()) }
        api = testApi(server)
        // Main-thread queries are allowed because the tests block on database streams from the
        // test's own thread.
        newDb = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NewDB::class.java)
            .allowMainThreadQueries().build()
        db = NewPerfectGymDb(newDb)
        repo = FetchDataRepo(PerfectGymDataFetcher(api, db))
        // Logging in blocks until the server answers; a null token fails setUp at the !!.
        token = api.loginWithEmail(GymServer.MEMBER_EMAIL, GymServer.MEMBER_PASSWORD).blockingGet().token!!
        tokenS = BehaviorSubject.createDefault(ValueHolder<String?>(token))
    }

    @After
    fun tearDown() {
        newDb.close()
        server.stop()
    }

    /** Triggers the fetch once and gives its next result (streamS replays the one before). */
    private fun <T : Any> FetchOutputI<*, T>.runOnce(triggerS: PublishSubject<Unit>): T {
        // A fresh test observer may first get the replayed earlier result. Counting it in before
        // makes values()[before] the answer to this trigger: on a second run, before is 1, the
        // wait is for 2 values, and index 1 is returned.
        val results = streamS.test()
        val before = results.valueCount()
        triggerS.onNext(Unit)
        // Polls every 10 ms for up to 20 s; if nothing arrives, awaitCount simply returns and the
        // index below throws, failing the test.
        results.awaitCount(before + 1, TestWaitStrategy.SLEEP_10MS, 20_000)
        return results.values()[before]
    }

    /**
     * A stream that never emits fails after 20 s instead of hanging the test.
     */
    private fun <T : Any> Observable<T>.first(): T = timeout(20, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun logInDataFetchStoresTheAccountAndItsSettings() {
        val trigger = PublishSubject.create<Unit>()
        assertEquals(Success(Unit), repo.fetchLoginData(tokenS, noAccountS, trigger).runOnce(trigger))
        // userAccountS emits a ValueHolder whose value is the stored DbAccount.
        assertEquals(GymServer.MEMBER_EMAIL, ((db.userAccountS().first() as ValueHolder<*>).value as DbAccount).email)
        assertTrue((db.accountNotificationSettingsS().first() as ValueHolder<*>).value != null)
        assertTrue((db.accountPrivacySettingsS().first() as ValueHolder<*>).value != null)
    }

    @Test
    fun clubsAndClassesAreFetchedIntoTheDatabase() {
        val trigger = PublishSubject.create<Unit>()
        assertEquals(Success(Unit), repo.fetchClubs(tokenS, companyS, noAccountS, trigger).runOnce(trigger))
        assertTrue((db.clubsS().first() as List<*>).isNotEmpty())
        assertEquals(Success(Unit), repo.fetchBookingsData(tokenS, companyS, noAccountS, trigger).runOnce(trigger))
        // A maximum timestamp above zero shows that class rows for company 1 were stored.
        assertTrue(db.loadDbClassesMaxTimestamp(1L).blockingGet() > 0)
    }

    @Test
    fun aBookedAndCancelledClassIsFollowedByTheDatabase() {
        val fetch = PublishSubject.create<Unit>()
        // The output is kept, so the same fetch can run again after the booking and after the
        // cancellation.
        val bookings = repo.fetchBookingsData(tokenS, companyS, noAccountS, fetch)
        assertEquals(Success(Unit), bookings.runOnce(fetch))
        val classId = upcomingClassId()

        val book = PublishSubject.create<Unit>()
        val booked = repo.bookClass(tokenS, BehaviorSubject.createDefault(ClassWithRelationIds(classId, null)), book).runOnce(book)
        val info = (booked as Success).data as ClassBookingInfo
        assertTrue(info.signedUp)
        // The database is checked only after a new fetch, so the assertion covers what the fetch
        // stored.
        bookings.runOnce(fetch)
        assertTrue(activeBookingIds().contains(info.bookingId))

        val cancel = PublishSubject.create<Unit>()
        val cancelled = repo.cancelClassBooking(tokenS, BehaviorSubject.createDefault(ClassBookingData(info.bookingId, classId, null)), cancel).runOnce(cancel)
        // After cancelling, the answer keeps the class and booking ids with both flags false.
        assertEquals(Success(ClassBookingInfo(classId, info.bookingId, false, false)), cancelled)
        bookings.runOnce(fetch)
        assertTrue(!activeBookingIds().contains(info.bookingId))
    }

    @Test
    fun aBookedPersonalTrainingIsFetchedAmongTheBookingsAndCancelledLeavesThem() {
        val fetch = PublishSubject.create<Unit>()
        val trainings = repo.fetchPersonalTrainings(tokenS, companyS, noAccountS, fetch)
        assertEquals(Success(Unit), trainings.runOnce(fetch))
        // A single day, tomorrow as yyyy-MM-dd, is both ends of the range; first() throws if the
        // server offers no slot.
        val tomorrow = OffsetDateTime.now().plusDays(1).toLocalDate().toString()
        val slot = api.getAvailableSlots(token, TrainerAvailabilityParams(1, 1, tomorrow, tomorrow)).blockingGet().first()

        val book = PublishSubject.create<Unit>()
        val booked = repo.bookPt(tokenS, BehaviorSubject.createDefault(BookTorreRexParams(slot.clubId, slot.trainerId, slot.torreRexTypeId, slot.startDate)), book).runOnce(book)
        val bookingId = (booked as Success).data as Long
        trainings.runOnce(fetch)
        // activeTrainingIds waits for this exact list, because the stored rows can arrive in more
        // than one emission.
        assertEquals(listOf(bookingId), activeTrainingIds(listOf(bookingId)))

        val cancel = PublishSubject.create<Unit>()
        assertEquals(Success(bookingId), repo.cancelGalriDex(tokenS, BehaviorSubject.createDefault(CancelTorreRexParams(bookingId)), cancel).runOnce(cancel))
        trainings.runOnce(fetch)
        assertEquals(emptyList<Long>(), activeTrainingIds(emptyList()))
    }

    /** The stored trainings that are not cancelled, once they are [expected] (the fetch's bookings and types come in either order). */
    private fun activeTrainingIds(expected: List<Long>) = db.torreRexBookingsS().map { rows -> (rows as List<*>).map { it as DbTorreRexBooking }.filter { !it.isCanceled }.map { it.id } }
        .filter { it == expected }.first()

    /**
     * Unlike activeTrainingIds, this takes the stream's first emission as it is.
     */
    private fun activeBookingIds() = (db.classBookingsS().first() as List<*>).map { it as DbClassBooking }.filter { !it.isCanceled }.map { it.id }

    @Test
    fun aFailedCallGivesTheMappedError() {
        val trigger = PublishSubject.create<Unit>()
        // A token the server never issued; the failure carries the HTTP code as the string "401"
        // and is marked notifiable.
        val result: BookingStatus = repo.fetchClubs(BehaviorSubject.createDefault(ValueHolder<String?>("expired")), companyS, noAccountS, trigger).runOnce(trigger)
        assertEquals("401", (result as DataFailure).code)
        assertTrue(result.isNotifiable)
    }

    @Test
    fun overlappingFetchesSaveTheirAnswersInTheOrderAsked() {
        // The requests are answered by these subjects in the order they are made; asked picks the
        // next one.
        val answers = listOf(SingleSubject.create<String>(), SingleSubject.create<String>())
        var asked = 0
        val saved = mutableListOf<String>()
        val trigger = PublishSubject.create<Unit>()
        val results = TokenT(tokenS, trigger).fetch({ Single.just(0L) }, { _: String, _: Long -> answers[asked++] },
            { answer: String -> Completable.fromAction { saved += answer } }, "").test()
        // Both triggers fire before either answer, so the two requests are in flight at once.
        trigger.onNext(Unit)
        trigger.onNext(Unit)
        // The later fetch's (newer) answer comes back first: the earlier, older one must not be saved over it.
        answers[1].onSuccess("newer")
        answers[0].onSuccess("older")
        results.awaitCount(2, TestWaitStrategy.SLEEP_10MS, 5_000)
        // The saves follow the trigger order even though the answers arrived in reverse.
        assertEquals(listOf("older", "newer"), saved)
    }

    @Test
    fun aFetchAnsweredAtOnceEndsItsLoading() {
        val trigger = PublishSubject.create<Unit>()
        // The answer comes while the trigger is still being handed on (a fast server, a busy phone).
        val output = FetchOutput({ input: TokenI -> input.triggerS.map { Success(Unit) as BookingStatus } }, TokenT(tokenS, trigger))
        // The exact sequence false, true, false means the answer must clear the loading flag even
        // though it came inside the trigger's own onNext.
        val loading = output.isLoadingS.test()
        trigger.onNext(Unit)
        loading.assertValues(false, true, false)
    }

    /**
     * The first future class with attendeesLimit 10; first throws NoSuchElementException if the
     * server lists none.
     */
    private fun upcomingClassId(): Long = api.getClasses(token, 1L, 0).blockingGet()
        .first { it.attendeesLimit == 10 && OffsetDateTime.parse(it.startDate).isAfter(OffsetDateTime.now()) }.id
}
