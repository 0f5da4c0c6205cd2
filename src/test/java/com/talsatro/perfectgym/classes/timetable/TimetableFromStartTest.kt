/*
 * Checks the classes timetable and the classes-of-a-type screen through the real app, against the
 * GymServer from AppServerRule. Each test logs in, reaches a screen through the app's own events
 * or clicks, and builds the activity from the started intent. tomorrowsRows picks the second day
 * in the day strip and flattens the list into header and class-name strings, so assertions compare
 * plain lists. Lists are measured and laid out by hand at a fixed size so their rows exist as
 * children. Waits poll, because server replies arrive asynchronously. The booking test follows one
 * booking into the database, the alarms, the reminder settings screen and the home screen.
 */
package com.talsatro.perfectgym.classes.timetable

import com.talsatro.perfectgym.latestDialog
import com.talsatro.perfectgym.waitFor
import android.app.Activity
import android.app.AlarmManager
import app.model.AppProviders
import com.talsatro.perfectgym.data.DbClassReminderPeriod
import com.talsatro.perfectgym.profile.settings.reminders.ClassReminderSettingsActivity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.classes.ClassesActivity
import com.talsatro.perfectgym.classes.ClassesOfTypeActivity
import com.talsatro.perfectgym.clubs.details.ClubDetailsActivity
import com.google.android.material.tabs.TabLayout
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.logInToHomeClub
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.tomorrowsRow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.time.ZonedDateTime
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The timetable from the app's start, logged in, against the server stand-in: the stand-in's classes show by day,
 * in the timetable and in the classes of one type (a class tag of a club's details).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TimetableFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `the timetable shows the stand-in's classes under their days`() {
        logInToHome()
        // Choosing the CLASSES screen on the startup view model's event stream is how navigation
        // is triggered here. The resulting intent is picked up on the next line but one.
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES))
        val intent = nextStartedActivity()
        assertEquals(ClassesActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ClassesActivity::class.java, intent).setup().get()
        // Today's classes may all have started: tomorrow, picked in the day strip, shows the home club's three classes.
        assertEquals(listOf("Tomorrow", "Spinning", "Pilates", "Boxing"), tomorrowsRows(activity))
    }

    @Test
    fun `the search keeps the classes whose name holds the text`() {
        logInToHomeClub()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES))
        val activity = Robolectric.buildActivity(ClassesActivity::class.java, nextStartedActivity()).setup().get()
        tomorrowsRow(activity, "Pilates", listOf("Spinning", "Pilates", "Boxing"))

        // Submit is false, so only the text change drives the filtering.
        activity.requireViewById<SearchView>(R.id.searchView).setQuery("pil", false)
        val list = activity.requireViewById<RecyclerView>(R.id.classesRecyclerView)
        // Each poll lays the list out again. Names are read from the row after the Tomorrow header
        // up to the first row without a name view, which is the next header. The lowercase "pil"
        // must leave only Pilates.
        com.talsatro.perfectgym.waitFor {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.dropWhile { it.findViewById<TextView>(R.id.weekDayView)?.text != "Tomorrow" }.drop(1)
                .map { it.findViewById<TextView>(R.id.classesNameView)?.text?.toString() }.takeWhile { it != null } == listOf("Pilates")
        }
    }

    @Test
    fun `a class tag of the home club's details opens the club's classes of the tag's types`() {
        logInToHomeClub()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.requireViewById<View>(R.id.homeHomeClub).performClick()
        var intent = nextStartedActivity()
        // Clicking the home club may start intents that name no component; these are skipped until
        // one names an activity.
        while (intent.component == null) intent = nextStartedActivity()
        val details = Robolectric.buildActivity(ClubDetailsActivity::class.java, intent).setup().get()
        // Tab index 1, the second tab, holds the class tags.
        details.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The stand-in's tags of the types that the home club's classes have; Cardio is Spinning and Boxing.
        val tags = details.requireViewById<RecyclerView>(R.id.classesView)
        // Lays out a 1000x2000 area on each call so all tag rows exist as children.
        fun tagRows() = tags.run { measure(0, 0); layout(0, 0, 1000, 2000); (0 until childCount).map { getChildAt(it) } }
        com.talsatro.perfectgym.waitFor { tagRows().size == 2 }
        assertEquals(listOf("Mind and body", "Cardio"), tagRows().map { it.requireViewById<TextView>(R.id.classTypeLabel).text.toString() })
        // Index 1 is Cardio, as asserted just above.
        tagRows()[1].performClick()
        val classesIntent = nextStartedActivity()
        assertEquals(ClassesOfTypeActivity::class.java.name, classesIntent.component?.className)
        val activity = Robolectric.buildActivity(ClassesOfTypeActivity::class.java, classesIntent).setup().get()
        // The home club's classes of every type may show until the tag's arrive.
        assertEquals(listOf("Tomorrow", "Spinning", "Boxing"), tomorrowsRows(activity) { it == listOf("Tomorrow", "Spinning", "Boxing") })
    }

    @Test
    fun `a class booked from its row shows booked in the timetable and on home`() {
        // The device lets the app set exact alarms (the reminders' alarms need it).
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        logInToHome()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES))
        val activity = Robolectric.buildActivity(ClassesActivity::class.java, nextStartedActivity()).setup().get()
        // Called only for its waiting: tomorrow is picked and its rows are shown.
        tomorrowsRows(activity)
        val list = activity.requireViewById<RecyclerView>(R.id.classesRecyclerView)
        // Tomorrow's row: today's class of that name shows above it until it starts (its reminder time may be past).
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .dropWhile { it.findViewById<TextView>(R.id.weekDayView)?.text != "Tomorrow" }.firstOrNull { it.findViewById<TextView>(R.id.classesNameView)?.text == name }
        // Null while no dialog is showing, so a wait on it passes only once a dialog with a
        // confirm button is up.
        fun dialogButton() = latestDialog()?.takeIf { it.isShowing }?.findViewById<Button>(R.id.confirmButton)
        row("Spinning")!!.requireViewById<View>(R.id.signUpForClassButton).performClick()
        // The confirmation, then the summary: each closes with its confirm button.
        waitFor { dialogButton() != null }
        // The first tap confirms the booking; the same dialog then turns into the summary.
        dialogButton()!!.performClick()
        waitFor { "signed up" in (latestDialog()?.findViewById<TextView>(R.id.titleView)?.text ?: "") }
        // The summary shows in the same dialog: its button takes a second tap only after the 300 ms tap throttle.
        Thread.sleep(350)
        dialogButton()!!.performClick()
        // The member's reminders are on (an hour before): the booked class's reminder is saved and its alarm set.
        val db = AppProviders.providePerfectGymDb().instance
        // The reminder is written after the booking completes, so this polls the database rather
        // than reading it once.
        waitFor { db.loadDbClassReminders().blockingGet().any { it.className == "Spinning" } }
        val reminder = db.loadDbClassReminders().blockingGet().single { it.className == "Spinning" }
        assertEquals(DbClassReminderPeriod.ONE_HOUR, reminder.reminderPeriod)
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        // Exactly one alarm, an hour before the stored start; for example, a 10:00 start triggers
        // at 09:00, compared in epoch millis.
        assertEquals(listOf(ZonedDateTime.parse(reminder.startTime).minusHours(1).toInstant().toEpochMilli()), alarms.scheduledAlarms.map { it.triggerAtTime })
        // Once the summary is closed, the reminder question: yes opens the reminders settings.
        waitFor { "reminded" in (latestDialog()?.findViewById<TextView>(R.id.titleView)?.text ?: "") }
        // On this question, the confirm button is the yes answer.
        dialogButton()!!.performClick()
        assertEquals(ClassReminderSettingsActivity::class.java.name, nextStartedActivity().component?.className)
        // Laid out again on each poll, since the row re-binds once the booking shows.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 4000); row("Spinning")?.requireViewById<View>(R.id.cancelBookingButton)?.isShown == true }
        assertEquals(View.VISIBLE, row("Spinning")!!.requireViewById<View>(R.id.cancelBookingButton).visibility)
        assertEquals(View.INVISIBLE, row("Spinning")!!.requireViewById<View>(R.id.signUpForClassButton).visibility)

        // A newly built HomeActivity must list the booked Spinning class first among the upcoming
        // ones.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val upcoming = home.requireViewById<RecyclerView>(R.id.upcomingClassesRecycler)
        waitFor { upcoming.measure(0, 0); upcoming.layout(0, 0, 2000, 1000); upcoming.childCount > 0 }
        assertEquals("Spinning", upcoming.getChildAt(0).requireViewById<TextView>(R.id.quanoVioBoxClassName).text.toString())
    }

    /** The list's rows from tomorrow's header on (class names under their day), once tomorrow is picked in the day strip (and they are [shown]). */
    private fun tomorrowsRows(activity: Activity, shown: (List<String>) -> Boolean = { true }): List<String> {
        // This is the same list the timetable and the classes-of-a-type screens both use.
        val list = activity.requireViewById<RecyclerView>(R.id.classesRecyclerView)
        fun rows(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            // Each child maps to its class name, or to its day header text when it has no name
            // view. requireViewById fails on a child with neither.
            return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
                (row.findViewById<TextView>(R.id.classesNameView) ?: row.requireViewById(R.id.weekDayView)).text.toString()
            }
        }
        // The day strip; child 0 is today and child 1 is tomorrow.
        val days = activity.requireViewById<RecyclerView>(R.id.calendarRecycler)
        // Up to 400 polls of 25 ms, about ten seconds, for the strip to hold at least two days.
        repeat(400) { if (days.childCount < 2) { shadowOf(Looper.getMainLooper()).idle(); days.measure(0, 0); days.layout(0, 0, 2000, 200); Thread.sleep(25) } }
        days.getChildAt(1).performClick()
        // Same ten-second budget: waits until the Tomorrow header is present and shown accepts the
        // rows from it on. A timeout does not fail here; the caller's assertion does.
        repeat(400) { if ("Tomorrow" !in rows() || !shown(rows().dropWhile { it != "Tomorrow" })) Thread.sleep(25) }
        return rows().dropWhile { it != "Tomorrow" }
    }
}
