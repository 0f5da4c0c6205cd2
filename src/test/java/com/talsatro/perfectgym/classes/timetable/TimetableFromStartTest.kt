package com.talsatro.perfectgym.classes.timetable

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.ClassesModelFunction
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.classes.ClassesActivity
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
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
import support.ProviderFactory

/**
 * The timetable from the app's start, logged in, against the server stand-in: the stand-in's classes show by day.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TimetableFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `the timetable shows the stand-in's classes under their days`() {
        logInToHome()
        AppProviders.classes = ProviderFactory.create(ClassesModelFunction)
        AppProviders.session = AppProviders.classesFilter
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES))
        val intent = nextStartedActivity()
        assertEquals(ClassesActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ClassesActivity::class.java, intent).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.classesRecyclerView)
        fun rows(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
                (row.findViewById<TextView>(R.id.classesNameView) ?: row.requireViewById(R.id.weekDayView)).text.toString()
            }
        }
        // Today's classes may all have started: tomorrow, picked in the day strip, shows the club's three classes.
        val days = activity.requireViewById<RecyclerView>(R.id.calendarRecycler)
        repeat(400) { if (days.childCount < 2) { shadowOf(Looper.getMainLooper()).idle(); days.measure(0, 0); days.layout(0, 0, 2000, 200); Thread.sleep(25) } }
        days.getChildAt(1).performClick()
        repeat(400) { if ("Tomorrow" !in rows()) Thread.sleep(25) }
        val tomorrow = rows().dropWhile { it != "Tomorrow" }
        assertEquals(listOf("Tomorrow", "Spinning", "Pilates", "Boxing"), tomorrow)
    }
}
