package com.talsatro.perfectgym.classes.filter

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.classes.ClassesActivity
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.tomorrowsRow
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.widget.ItemCheckable
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The classes filter as the app joins it, logged in, against the server stand-in: the company's clubs and the
 * favourites settings stored on the device show, and saved favourites narrow the timetable and are kept for the next time.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClassesFilterFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    /**
     * Polls read up to 400 times, idling the main looper and sleeping 25 ms between tries (about
     * ten seconds in all), and returns the first value that check accepts; otherwise it fails
     * showing the last value read.
     */
    private fun <T> await(read: () -> T, check: (T) -> Boolean): T {
        repeat(400) {
            read().takeIf(check)?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        throw AssertionError("not shown: ${read()}")
    }

    @Test
    fun `the filter shows the clubs and the stored favourites, and favourite trainers only narrows the timetable`() {
        logInToHome()

        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        // The member's favourite trainer: Anna Nowak, who teaches the 8:00 classes.
        events.accept(AppEvent.User.Trainers.AddToFavourites(1))
        // Waits until the server has recorded the favourite before the filter opens.
        await({ appServer.server.calls }) { "/Instructors/AddToFavourites" in it }
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES_FILTER))
        // Kept so that a second filter screen can be built from the same intent at the end.
        val filterIntent = nextStartedActivity()
        val filter = Robolectric.buildActivity(ClassesFilterActivity::class.java, filterIntent).setup().get()
        val list = filter.requireViewById<RecyclerView>(R.id.classesFilterRecycler)
        await({ list.adapter?.itemCount ?: 0 }) { it == 3 }
        // Favourite trainers start off, so the tap below turns them on.
        assertEquals(false, filter.requireViewById<ItemCheckable>(R.id.trainersItem).checked)

        filter.requireViewById<ItemCheckable>(R.id.trainersItem).binding.itemCheckable.performClick()
        filter.requireViewById<TextView>(R.id.saveFiltersBtn).performClick()
        val db = AppProviders.providePerfectGymDb().instance
        // Save writes the favourites settings to the device database; the first value its stream
        // gives must show trainers on.
        await({ db.favouritesSettingsS().blockingFirst() as DbFavouritesSettings }) { it.isFavouriteTrainersEnabled }
        // Saved, the filter opens the timetable: of tomorrow's Spinning, Pilates and Boxing, Anna's Spinning alone.
        val timetable = Robolectric.buildActivity(ClassesActivity::class.java, nextStartedActivity()).setup().get()
        tomorrowsRow(timetable, "Spinning", listOf("Spinning"))

        val again = Robolectric.buildActivity(ClassesFilterActivity::class.java, filterIntent).setup().get()
        // A new filter screen reads the stored setting back, with favourite trainers checked.
        await({ again.requireViewById<ItemCheckable>(R.id.trainersItem).checked }) { it == true }
    }
}
