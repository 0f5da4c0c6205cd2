/*
 * Two runs from a logged-in home cover the trainers flow. The first checks that the list opened by
 * the PT_TRAINERS screen shows the home club's name and its trainers. It then opens the club
 * filter from the selector and picks another club. Since every club lists the same trainers, only
 * the header's club name shows that the pick landed. The second chooses club 1 by event, opens the
 * first trainer and picks tomorrow, reading the free slots from the adapter. It then sends a Book
 * event for 10:00 and waits for that slot to leave the list. Every screen is built from the intent
 * the step before it started, and each wait idles the main looper while polling.
 */
package com.talsatro.perfectgym

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.pt.filter.PtTrainersFilterActivity
import com.talsatro.perfectgym.pt.trainer.TrainerActivity
import com.talsatro.perfectgym.pt.trainers.PtTrainersActivity
import e7.BoughtProductsAdapter
import torrerex.GroupedSlotsItem
import java.time.LocalDate
import java.time.ZoneOffset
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
 * From the app's start against the server stand-in: a logged-in member opens the personal-training trainers list as
 * home's tile does and sees its home club's trainers, then picks a club in its filter screen, and the company's trainers, fetched when the list's screen
 * starts, show; a trainer picked there shows its free slots by day, which reload when a booking goes through.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PtTrainersFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `the personal-training trainers list opened after log-in shows the home club's trainers, then those of the club picked in its filter`() {
        logInToHome()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.PT_TRAINERS))
        // Taking the intent first lets the test assert that ChooseScreen started the trainers
        // activity before building it.
        val intent = nextStartedActivity()
        assertEquals(PtTrainersActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(PtTrainersActivity::class.java, intent).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.trainersList)
        // Reads names only from laid-out children; the manual measure and layout are what create
        // them under Robolectric.
        fun names(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.trainerName).text.toString() }
        }
        // Before any pick the list shows the member's home club and its trainers.
        waitFor { activity.requireViewById<TextView>(R.id.trainersClubName).text.toString() == "City Centre" && names() == listOf("Anna Nowak", "Piotr Kowalski", "Ewa Lis") }
        // The member picks a club in the trainers' club filter, which the list's club selector opens.
        activity.requireViewById<View>(R.id.trainersClubSelectorBackground).performClick()
        // Built from the intent the selector click started.
        val filter = Robolectric.buildActivity(PtTrainersFilterActivity::class.java, nextStartedActivity()).setup().get()
        val clubs = filter.requireViewById<RecyclerView>(R.id.clubListViewRecyclerView)
        fun clubRows(): List<View> {
            shadowOf(Looper.getMainLooper()).idle()
            clubs.measure(0, 0); clubs.layout(0, 0, 1000, 2000)
            return (0 until clubs.childCount).map { clubs.getChildAt(it) }
        }
        // Waits for at least three club rows before searching them, as the server offers three
        // clubs.
        repeat(400) { if (clubRows().size < 3) Thread.sleep(25) }
        // first() throws if no row shows that club, so a missing club fails here.
        clubRows().first { it.requireViewById<TextView>(R.id.clubItemName).text == "Riverside" }.performClick()
        // Every club has the three trainers: the home club's show until the picked club's name does.
        waitFor { activity.requireViewById<TextView>(R.id.trainersClubName).text.toString() == "Riverside" }
        // Checked only after the header changes, since the names alone cannot show the switch.
        assertEquals(listOf("Anna Nowak", "Piotr Kowalski", "Ewa Lis"), names())
    }

    @Test
    fun `a trainer picked in the list opens with the stand-in's free slots of the day picked in the strip, less a slot once booked`() {
        logInToHome()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.PT_TRAINERS))
        val trainers = Robolectric.buildActivity(PtTrainersActivity::class.java, nextStartedActivity()).setup().get()
        // Chooses the club by event instead of through the filter screen.
        events.accept(AppEvent.User.Trainers.ChooseClub(1))
        val list = trainers.requireViewById<RecyclerView>(R.id.trainersList)
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); list.measure(0, 0); list.layout(0, 0, 1000, 2000); if (list.childCount == 0) Thread.sleep(25) }
        list.getChildAt(0).performClick() // Anna Nowak
        // The click on the first trainer must have started the trainer activity, which the assert
        // checks.
        val intent = nextStartedActivity()
        assertEquals(TrainerActivity::class.java.name, intent.component?.className)
        val trainer = Robolectric.buildActivity(TrainerActivity::class.java, intent).setup().get()
        // Tomorrow in the day strip: its slots are all still to come, whatever the hour of the run.
        val days = trainer.requireViewById<RecyclerView>(R.id.calendarRecycler)
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); days.measure(0, 0); days.layout(0, 0, 1000, 2000); if (days.childCount < 2) Thread.sleep(25) }
        // The loop above waited for at least two days in the strip, so child 1 exists.
        days.getChildAt(1).performClick()
        val slots = trainer.requireViewById<RecyclerView>(R.id.freeSlotsRecycler)
        fun starts(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            // Reads starts from the adapter's current list, not from views, so every slot counts
            // whether it is laid out or not; other item types are dropped.
            return (slots.adapter as BoughtProductsAdapter).currentList.filterIsInstance<GroupedSlotsItem>().map { it.startDateTimeText }
        }
        val tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1)
        // Waits until any of tomorrow's slots arrive; the prefix match ignores slots of other
        // days.
        repeat(400) { if (starts().none { it.startsWith(tomorrow.toString()) }) Thread.sleep(25) }
        // Expects hourly slots 8 through 19: if tomorrow is day D, the list runs from DT08:00:00Z
        // to DT19:00:00Z, twelve slots in all.
        assertEquals((8..19).map { "${tomorrow}T%02d:00:00Z".format(it) }, starts().filter { it.startsWith(tomorrow.toString()) })

        // A booking of tomorrow's 10:00 (the Book event that the booking screen sends) that goes through reloads the slots.
        events.accept(AppEvent.User.PersonalTrainings.Book(1, 1, 1, "${tomorrow}T10:00:00Z"))
        // Polls until the booked 10:00 start leaves the list, which only happens when the slots
        // reload after the booking.
        repeat(400) { if ("${tomorrow}T10:00:00Z" in starts()) Thread.sleep(25) }
        // The same hours without 10, so eleven slots: 08, 09 and 11 through 19.
        assertEquals((8..19).filter { it != 10 }.map { "${tomorrow}T%02d:00:00Z".format(it) }, starts().filter { it.startsWith(tomorrow.toString()) })
    }
}
