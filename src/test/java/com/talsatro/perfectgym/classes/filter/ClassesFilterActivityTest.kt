/*
 * Tests the classes filter screen on its own, with the app model fed from fixed streams: three
 * clubs, the device location, one favourite club, a saved filter choosing club 2, and saved
 * favourites settings. The Before method installs the test clock and the providers before any
 * activity is built. Each tap advances that clock so the screen's throttled clicks go through.
 * Every event the model sends out lands in appEvents, which the tests compare in order.
 */
package com.talsatro.perfectgym.classes.filter

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.ClassesFilterFunction
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.widget.ItemCheckable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.ProviderFactory
import java.util.Locale

/**
 * The classes filter screen on its model (ClassesFilterFunction, as the Application assigns it): the clubs and
 * favourites items as saved, what a tap changes, and what save keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassesFilterActivityTest {
    /**
     * Collects, in order, every event the screen's model sends to the app; in these tests only a
     * save adds to it.
     */
    private val appEvents = mutableListOf<Any>()
    // The items' and the all-clubs button's taps are throttled on the computation scheduler: each tap below comes
    // a second after the one before.
    private val clock = TestScheduler()

    /**
     * Advancing the clock first puts this tap a second after the last, so the throttle never
     * swallows it; the idle then lets the resulting state reach the views.
     */
    private fun tap(view: View) {
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Restores the real schedulers so the test clock does not carry over into other tests.
     */
    @After
    fun realClock() = RxJavaPlugins.reset()

    /**
     * Only the name and latitude vary; with the location at 52.0, 21.0, Near is the closest club,
     * then Far, then Favourite.
     */
    private fun club(id: Long, name: String, latitude: Double) = DbClub(id, 0, 1, name, latitude, 21.0, null, false, false, null, false)

    @Before
    fun savedChoices() {
        // Installed before the activity subscribes, so its throttled streams run on the test
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Each stream is looked up by its name; the screen starts from the filter saved for club 2
        // (Far) and from favourites settings with only trainers on.
        useAppModelOutput(appModelOutput(mapOf(
            "currentFullListS" to Observable.just(listOf(club(1, "Near", 52.001), club(2, "Far", 52.2), club(3, "Favourite", 52.5))),
            "locationS" to Observable.just(Location(52.0, 21.0)),
            "unitsS" to Observable.just(Units()),
            "favouriteClubS" to Observable.just(setOf(3L)),
            "currentFilterS" to Observable.just(ClassesFilter(selectedClubsIds = listOf(2L))),
            "settingsS" to Observable.just(DbFavouritesSettings(isFavouriteClassesEnabled = false, isFavouriteClubsEnabled = false, isFavouriteTrainersEnabled = true))
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.provideEventLogger = { AnalyticsLogger(it) }
        AppProviders.classesFilter = ProviderFactory.create(ClassesFilterFunction)
    }

    /**
     * Idles the looper for pending updates, then lays the list out, because RecyclerView makes
     * child rows only during layout.
     */
    private fun rowsOf(activity: ClassesFilterActivity): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.classesFilterRecycler)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The names of the rows whose checkbox is ticked, in list order.
     */
    private fun checkedClubs(rows: List<View>) =
        rows.filter { it.requireViewById<CheckBox>(R.id.checkboxView).isChecked }.map { it.requireViewById<TextView>(R.id.nameTextView).text.toString() }

    private fun item(activity: ClassesFilterActivity, id: Int) = activity.requireViewById<ItemCheckable>(id)

    @Test
    fun theSavedClubsAndFavouritesShowAndSaveKeepsTheTappedOnesAndOpensTheTimetable() {
        val activity = Robolectric.buildActivity(ClassesFilterActivity::class.java).setup().get()
        var rows = rowsOf(activity)
        // The favourite club comes first, then the others nearest first.
        assertEquals(listOf("Favourite", "Near", "Far"), rows.map { it.requireViewById<TextView>(R.id.nameTextView).text.toString() })
        assertEquals(listOf("Far"), checkedClubs(rows))
        // These are read from the saved settings: classes and clubs off, trainers on.
        assertEquals(listOf(false, false, true), listOf(R.id.classesItem, R.id.clubsItem, R.id.trainersItem).map { item(activity, it).checked })

        // Ticks Near, then turns favourite classes on.
        tap(rows[1])
        tap(item(activity, R.id.classesItem).binding.itemCheckable)
        // The rows are fetched again because the list rebinds after the changes.
        rows = rowsOf(activity)
        assertEquals(listOf("Near", "Far"), checkedClubs(rows))
        assertEquals(true, item(activity, R.id.classesItem).checked)

        tap(activity.requireViewById<View>(R.id.saveFiltersBtn))
        shadowOf(Looper.getMainLooper()).idle()
        // Save sends the favourites settings with classes now on, then the clubs in list order
        // (Near 1, Far 2), then the timetable screen, in exactly this order.
        assertEquals(listOf<Any>(
            AppEvent.User.Classes.SetFavouritesFilter(DbFavouritesSettings(isFavouriteClassesEnabled = true, isFavouriteClubsEnabled = false, isFavouriteTrainersEnabled = true)),
            AppEvent.User.SelectClubIdList(listOf(1L, 2L)),
            AppEvent.User.ChooseScreen(Screen.CLASSES)
        ), appEvents)
    }

    @Test
    fun theAllClubsButtonChecksOrUnchecksEveryClubFavouriteClubsOnlyTurnsTheListOffAndAStartShowsTheSavedChoicesAgain() {
        val controller = Robolectric.buildActivity(ClassesFilterActivity::class.java).setup()
        val activity = controller.get()
        val allClubs = activity.requireViewById<TextView>(R.id.allClubsButton)
        // While the clubs are not all ticked, the button offers to tick them all; its label flips
        // after each tap.
        assertEquals("Check all", allClubs.text.toString())
        tap(allClubs)
        assertEquals(listOf("Favourite", "Near", "Far"), checkedClubs(rowsOf(activity)))
        assertEquals("Uncheck all", allClubs.text.toString())
        tap(allClubs)
        assertEquals(emptyList<String>(), checkedClubs(rowsOf(activity)))

        // Turning favourite clubs on disables every club checkbox.
        tap(item(activity, R.id.clubsItem).binding.itemCheckable)
        val rows = rowsOf(activity)
        assertEquals(true, item(activity, R.id.clubsItem).checked)
        assertEquals(listOf(false, false, false), rows.map { it.requireViewById<CheckBox>(R.id.checkboxView).isEnabled })

        // Taking the screen through a stop and a start again drops the unsaved changes: only Far
        // is ticked and favourite clubs are off, as saved, and nothing was sent because save was
        // never tapped.
        controller.pause().stop().restart().start().resume()
        assertEquals(listOf("Far"), checkedClubs(rowsOf(activity)))
        assertEquals(false, item(activity, R.id.clubsItem).checked)
        assertEquals(emptyList<Any>(), appEvents)
    }
}
