/*
 * Builds the trainers state over an in-memory Room database and a running GymServer, then drives
 * it with a plain PublishSubject of events. A refresh for TrainingsRefreshTarget fills the chosen
 * club's trainer list from the server. AddToFavourites stores a favourite trainer, and
 * PtChooseTrainerDetails selects a trainer by id. Each check polls the latest output value,
 * because the state does its work on Schedulers.io().
 */
package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.api.testApi
import android.app.Application
import androidx.room.Room
import app.functions2.TrainingsRefreshTarget
import app.mapping.DbApiForwarder
import app.mapping.PerfectGymApiBridge
import app.model.AppProviders
import app.model.requests.Loaded
import app.support.ValueHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.Trainer
import com.talsatro.perfectgym.data.repo.FetchDataRepo
import com.talsatro.perfectgym.data.repo.PerfectGymDataFetcher
import com.talsatro.perfectgym.db.encrypted.NewDB
import com.talsatro.perfectgym.db.encrypted.NewPerfectGymDb
import config.Config
import gymserver.GymServer
import io.reactivex.Observable
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig
import settings.TimeSettings
import java.time.ZoneOffset

/** The trainers builder as the app model joins it, over the database and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class TrainersLogicTest {
    /**
     * Started with each test instance; tearDown stops it.
     */
    private val server = GymServer().start()
    private lateinit var newDb: NewDB

    @After
    fun tearDown() {
        // tearDown closes the database that the test opens, so the test must assign newDb.
        newDb.close()
        server.stop()
    }

    /** Waits for the latest value of [observer] to pass [check] and gives it. */
    private fun <T> TestObserver<T>.awaitLatest(check: (T) -> Boolean): T {
        // Up to 400 tries 10 ms apart, about 4 seconds, checking only the latest value each time.
        repeat(400) { values().lastOrNull()?.takeIf(check)?.let { return it }; TestWaitStrategy.SLEEP_10MS.run() }
        // On timeout the error names the last value seen, or null if none came.
        error("no such value: ${values().lastOrNull()}")
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theChosenClubsTrainersAreListedAndAFavouriteTrainerIsKept() {
        // The global providers are set before the state is built.
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.provideFirebaseAnalytics = { FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()) }
        val api = testApi(server)
        newDb = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NewDB::class.java).allowMainThreadQueries().build()
        val db = NewPerfectGymDb(newDb)
        val token = api.loginWithEmail(GymServer.MEMBER_EMAIL, GymServer.MEMBER_PASSWORD).blockingGet().token!!
        // A PublishSubject drops events sent before anyone subscribes, so events are sent only
        // after the state is built on it.
        val events = PublishSubject.create<Any>()
        val club = DbClub(1, 0, 1, "Downtown", 52.0, 21.0, null, false, false, null, false)

        // The club id and club are fixed single values, so the state works on club 1 throughout.
        val trainers = createTrainersState(FetchDataRepo(PerfectGymDataFetcher(api, db)), events, BehaviorSubject.createDefault(ValueHolder<String?>(token)),
            Observable.just(1L), Observable.just(club), BehaviorSubject.createDefault(ValueHolder<Any?>(null)), DbApiForwarder(db, 19),
            db.favouriteTrainersS().map { Loaded(it) }, DbApiForwarder(db, 20), DbApiForwarder(db, 21), DbApiForwarder(db, 22),
            PerfectGymApiBridge(28, api), PerfectGymApiBridge(29, api), Schedulers.io()).output
        // The outputs are loosely typed, so they are cast to the shapes the checks read.
        val inClub = (trainers.trainersInClubS as Observable<List<*>>).test()
        val favourites = (trainers.favouriteTrainersS as Observable<Any>).test()
        val selected = (trainers.selectedTrainerS as Observable<ValueHolder<*>>).test()

        events.onNext(AppEvent.User.Refresh(TrainingsRefreshTarget))
        // Waits for the first non-empty list, since the fetch may end after an empty list has
        // come.
        val listed = inClub.awaitLatest { it.isNotEmpty() }
        // The test expects exactly these three display names, in this order.
        assertEquals(listOf("Anna Nowak", "Piotr Kowalski", "Ewa Lis"), listed.map { (it as Trainer).displayName })

        events.onNext(AppEvent.User.Trainers.AddToFavourites(2))
        // Favourites are compared as a set of trainer ids.
        assertEquals(setOf(2L), favourites.awaitLatest { it == setOf(2L) })
        events.onNext(AppEvent.User.Trainers.PtChooseTrainerDetails(2))
        // Selecting trainer 2 gives the same trainer that the list shows second.
        assertEquals("Piotr Kowalski", (selected.awaitLatest { it.value != null }.value as Trainer).displayName)
    }
}
