/*
 * Opens the trainers screen so its start loads the company's trainers, then sends
 * ChooseTrainerDetails for trainer 2. The details screen is built from the intent that event
 * started. The test waits for the name to fill in and reads the favourite action's title off the
 * toolbar menu. It then triggers the action and polls until the title flips to the remove wording.
 */
package com.talsatro.perfectgym

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.pt.trainers.PtTrainersActivity
import com.talsatro.perfectgym.trainers.details.TrainerDetailsActivity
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
 * From the app's start against the server stand-in: a class trainer's details (as a club's trainers tab opens them)
 * show the trainer, and the favourite action's change is kept by the server and read back.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TrainerDetailsFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a trainer favourited on the details screen shows as a favourite once the server kept it`() {
        logInToHome()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        // The trainers list's start fetches the company's trainers, which the details read.
        events.accept(AppEvent.User.ChooseScreen(Screen.PT_TRAINERS))
        Robolectric.buildActivity(PtTrainersActivity::class.java, nextStartedActivity()).setup()
        events.accept(AppEvent.User.Trainers.ChooseTrainerDetails(2))
        val activity = Robolectric.buildActivity(TrainerDetailsActivity::class.java, nextStartedActivity()).setup().get()
        val name = activity.requireViewById<TextView>(R.id.trainerNameView)
        // An empty name means the trainer has not loaded yet; the loop stops sleeping once the
        // name is set.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (name.text.isEmpty()) Thread.sleep(25) }
        assertEquals("Piotr Kowalski", name.text.toString())
        // The title is the state the test checks: it names what the next tap will do.
        fun favourite() = activity.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.favouriteAction).title.toString()
        assertEquals("Add to favourites", favourite())

        // performIdentifierAction runs the item's action as a tap would, without the toolbar being
        // drawn.
        activity.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.favouriteAction, 0)
        // Polls while the title still offers to add; a changed title means the favourite was saved
        // and read back.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (favourite() == "Add to favourites") Thread.sleep(25) }
        assertEquals("Remove from favourites", favourite())
    }
}
