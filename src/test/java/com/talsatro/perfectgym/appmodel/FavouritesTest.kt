/*
 * Tests two favourites builders of the app model. buildFavouriteActions takes the token stream and
 * a function that sends the server's add-to-favourites request. On an AddToFavourites event it
 * calls that function, marks itself busy around the call and then asks for the classes to be
 * refreshed. buildFavouritesFilter shows the stored favourites settings and hands a newly chosen
 * filter to the database forwarder.
 */
package com.talsatro.perfectgym.appmodel

import android.app.Application
import androidx.room.Room
import app.mapping.DbApiForwarder
import app.model.AppProviders
import app.model.requests.ListHolder
import app.support.ValueHolder
import com.talsatro.perfectgym.api.testApi
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.db.encrypted.NewDB
import com.talsatro.perfectgym.db.encrypted.NewPerfectGymDb
import events.EventSubject
import gymserver.GymServer
import io.reactivex.Observable
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig

/** Favourite class types and the favourites filter (job 18), as the app model builds them. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class FavouritesTest {
    /**
     * Shared event stream; each test builds its own state on it.
     */
    private val events = EventSubject<AppEvent>()

    @Test
    fun aClassTypeMarkedFavouriteIsStoredOnTheServerAndAsksForTheClassesAgain() {
        val server = GymServer().start()
        val api = testApi(server)
        val token = api.loginWithEmail(GymServer.MEMBER_EMAIL, GymServer.MEMBER_PASSWORD).blockingGet().token!!
        // The lambda is the state's only path to the server for the add request.
        val output = FavouritesFactory.buildFavouriteActions(events, Observable.just(ValueHolder(token)), Observable.never<Any>(),
            { userToken: String, id: Long -> api.addClassesTypeToFavourites(userToken, id) }, null)
        val refreshes = output.output.refreshClassesS.test()
        val busy = output.output.isBusyS.test()

        events.accept(AppEvent.User.Classes.AddToFavourites(2))

        // Waits up to 5 seconds for the refresh request; after it, the server must already hold
        // the class type.
        refreshes.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 5000)
        // Entries flagged isDeleted are left out before the ids are compared.
        assertEquals(listOf(2L), api.getFavouriteClassesTypes(token, null, 0).blockingGet().filter { !it.isDeleted }.map { it.classTypeId })
        busy.awaitCount(3, TestWaitStrategy.SLEEP_10MS, 5000)
        // busy starts false, turns true while the request runs and ends false again.
        assertEquals(listOf(false, true, false), busy.values())
        server.stop()
    }

    @Test
    fun theFavouritesFilterIsSavedAndTheStoredOneShown() {
        // Routing the io scheduler to trampoline runs the save on the test thread, so the checks
        // below need no waiting; RxJavaPlugins.reset at the end undoes this for later tests.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val newDb = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NewDB::class.java).allowMainThreadQueries()
            .setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
        val db = NewPerfectGymDb(newDb)
        val stored = DbFavouritesSettings(isFavouriteClassesEnabled = true, isFavouriteClubsEnabled = false, isFavouriteTrainersEnabled = true)
        val output = FavouritesFilterFactory.buildFavouritesFilter(events, Observable.just(ListHolder(stored)), DbApiForwarder(db, 0))
        val shown = output.output.settingsS.test()

        events.accept(AppEvent.User.Classes.SetFavouritesFilter(stored.copy(isFavouriteClubsEnabled = true)))

        // settingsS shows only the stored value, because the stored input is a one-value
        // Observable.just that the save does not update.
        assertEquals(listOf(stored), shown.values())
        // The saved row has isFavouriteClubsEnabled true, the one field the event changed.
        assertEquals(true, db.loadDbFavouritesSettings().blockingGet().isFavouriteClubsEnabled)
        newDb.close()
        RxJavaPlugins.reset()
    }
}
