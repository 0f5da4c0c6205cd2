package com.talsatro.perfectgym.classes.overlap

import com.talsatro.perfectgym.latestDialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start against the server stand-in, the day after tomorrow in City Centre: the 8:00 class is full
 * (another member holds its one place), so its row offers the waiting list, whose booking puts the member on it; the
 * 12:00 class's waiting list is full too, and joining it is refused as a full class, after which the timetable's spinner
 * stops.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WaitingListFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a full class's row books the waiting list, and a class whose waiting list is full is refused`() {
        logInToHome()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES))
        val timetable = Robolectric.buildActivity(ClassesActivity::class.java, nextStartedActivity()).setup().get()
        val list = timetable.requireViewById<RecyclerView>(R.id.classesRecyclerView)
        val days = timetable.requireViewById<RecyclerView>(R.id.calendarRecycler)
        // Three days must be laid out, because the third one, at index 2, is the day after
        // tomorrow.
        waitFor { days.measure(0, 0); days.layout(0, 0, 2000, 200); days.childCount >= 3 }
        days.getChildAt(2).performClick()
        // The day's rows follow its header, which names neither today nor tomorrow.
        fun rows(): List<View> {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            val all = (0 until list.childCount).map { list.getChildAt(it) }
            // Finds the first header whose text is set and is neither Today nor Tomorrow; the
            // index is -1 while that day's header is not yet laid out.
            val header = all.indexOfFirst { it.findViewById<TextView>(R.id.weekDayView)?.text?.toString().let { day -> day != null && day != "Today" && day != "Tomorrow" } }
            // Takes the rows up to the next header, which is the first view that has a
            // weekDayView.
            return if (header < 0) emptyList() else all.drop(header + 1).takeWhile { it.findViewById<TextView>(R.id.weekDayView) == null }
        }
        fun row(name: String) = rows().first { it.findViewById<TextView>(R.id.classesNameView)?.text == name }
        waitFor { rows().map { it.findViewById<TextView>(R.id.classesNameView)?.text.toString() } == listOf("Spinning", "Pilates", "Boxing") }
        // A full class offers the waiting list in place of the sign-up button and marks itself as
        // full.
        waitFor { row("Spinning").requireViewById<View>(R.id.signUpForWaitingListButton).visibility == View.VISIBLE }
        assertEquals(false, row("Spinning").requireViewById<View>(R.id.signUpForClassButton).isShown)
        assertEquals(View.VISIBLE, row("Spinning").requireViewById<View>(R.id.classes_main_list_full_view).visibility)

        row("Spinning").requireViewById<View>(R.id.signUpForWaitingListButton).performClick()
        // Confirms joining the waiting list; the second press below closes the summary.
        press(R.id.confirmButton)
        waitFor { titleOfShowing() == "You are on the waiting list" }
        Thread.sleep(350)
        press(R.id.confirmButton)
        // Once the member is on the list, the row shows waiting list text and no longer offers to
        // join it.
        waitFor { row("Spinning").requireViewById<TextView>(R.id.waitingListTxt).let { it.isShown && it.text.isNotEmpty() } }
        assertEquals(false, row("Spinning").requireViewById<View>(R.id.signUpForWaitingListButton).isShown)

        row("Pilates").requireViewById<View>(R.id.signUpForWaitingListButton).performClick()
        // The booking dialog's buttons take a tap once in 300 ms.
        Thread.sleep(350)
        press(R.id.confirmButton)
        waitFor { titleOfShowing() == "The class is full" }
        Thread.sleep(350)
        press(R.id.confirmButton)
        // null means that no dialog is showing any more.
        waitFor { titleOfShowing() == null }
        // The refusal ends the booking, so the timetable's spinner stops.
        waitFor { !timetable.requireViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing }
    }

    private fun titleOfShowing(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return latestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.titleView)?.text?.toString()
    }

    private fun press(button: Int) {
        waitFor { latestDialog()?.takeIf { it.isShowing }?.findViewById<Button>(button)?.isShown == true }
        latestDialog()!!.findViewById<Button>(button)!!.performClick()
    }

    /**
     * Idles the main looper before every check and polls up to 400 times, 25 ms apart (about ten
     * seconds). On failure its message gives the showing dialog's title and every booking call the
     * server received.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("the screen never showed what was expected; dialog: ${titleOfShowing()} calls: ${appServer.server.calls.filter { it.endsWith("/Book") }}")
    }
}
