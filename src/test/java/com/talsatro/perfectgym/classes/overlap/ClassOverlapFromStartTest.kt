/*
 * Three end-to-end tests of the warning the app gives when a class clashes with something already
 * booked at the same hour. Two of them book a personal training at 12:00 tomorrow and then try to
 * sign up for the 12:00 Pilates, once from its details screen and once from its timetable row. The
 * third books another 12:00 class first. The private helpers share one pattern: they idle the main
 * looper, look at the latest showing dialog and press a button only once it is shown, so each step
 * must follow the dialog the previous step opened.
 */
package com.talsatro.perfectgym.classes.overlap

import com.talsatro.perfectgym.latestDialog
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.classes.ClassesActivity
import com.talsatro.perfectgym.classes.details.QuanoVioActivity
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.bookAndSeeOnHome
import com.talsatro.perfectgym.waitFor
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
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * From the app's start against the server stand-in, with a personal training booked at the time of tomorrow's 12:00
 * Pilates class: signing up for the class shows the overlap box first (from its details and from its timetable row);
 * its cancel books nothing, its confirmation cancels the training (after the training's own confirmation), and the
 * class can then be booked.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClassOverlapFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a class at the time of a booked training warns from its details, and is booked once the training is cancelled`() {
        bookTrainingAtPilatesTime()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES))
        // Built from the intent the navigation event started, since Robolectric starts no activity
        // by itself.
        val timetable = Robolectric.buildActivity(ClassesActivity::class.java, nextStartedActivity()).setup().get()
        tomorrowsRow(timetable, "Pilates").performClick()
        val details = Robolectric.buildActivity(QuanoVioActivity::class.java, nextStartedActivity()).setup().get()
        val box = details.requireViewById<View>(R.id.quanoVioBox)
        val signUp = box.requireViewById<View>(R.id.quanoVioBoxSignUpButton)
        // Signing up is possible only once the details have loaded this class and shown its
        // button.
        waitFor { box.requireViewById<TextView>(R.id.quanoVioBoxClassName).text == "Pilates" && signUp.visibility == View.VISIBLE }

        signUp.performClick()
        var warning = overlapBox()
        // Cancelling the warning must close it without any booking call reaching the server.
        press(warning, R.id.cancelButton)
        waitFor { !warning.isShowing }
        assertEquals(false, appServer.server.calls.any { it.endsWith("/Classes/Book") })

        // Pauses before tapping sign-up again, so the repeat tap does not follow the last one too
        // closely.
        Thread.sleep(350)
        signUp.performClick()
        warning = overlapBox()
        press(warning, R.id.confirmButton)
        // Confirming the warning leads into the training's cancellation, which asks and reports
        // through dialogs of its own.
        cancelTheTraining()
        Thread.sleep(350)
        signUp.performClick()
        // With the training gone, sign-up shows the ordinary booking question instead of the
        // warning.
        waitFor { titleOfShowing() == "Sign up for this class?" }
        press(latestDialog()!!, R.id.confirmButton)
        waitFor { titleOfShowing() == "You are signed up" }
    }

    @Test
    fun `a class at the time of a booked training warns from its timetable row, and is booked once the training is cancelled`() {
        bookTrainingAtPilatesTime()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES))
        val timetable = Robolectric.buildActivity(ClassesActivity::class.java, nextStartedActivity()).setup().get()
        val signUp = tomorrowsRow(timetable, "Pilates").requireViewById<View>(R.id.signUpForClassButton)

        signUp.performClick()
        press(overlapBox(), R.id.confirmButton)
        cancelTheTraining()
        tomorrowsRow(timetable, "Pilates").requireViewById<View>(R.id.signUpForClassButton).performClick()
        waitFor { titleOfShowing() == "Sign up for this class?" }
        press(latestDialog()!!, R.id.confirmButton)
        waitFor { titleOfShowing() == "You are signed up" }
    }

    @Test
    fun `a class booked from the timetable at the time of another booked class shows the overlap box once its summary closes`() {
        logInToHome()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        // The stand-in numbers classes by day, club and hour: tomorrow's 12:00 class in Riverside is 14.
        bookAndSeeOnHome(AppEvent.User.Classes.Book(14, null))
        events.accept(AppEvent.User.ChooseScreen(Screen.CLASSES))
        val timetable = Robolectric.buildActivity(ClassesActivity::class.java, nextStartedActivity()).setup().get()

        // Signing up for the home club's Pilates, also at 12:00, first goes through the normal
        // booking question and its summary.
        tomorrowsRow(timetable, "Pilates").requireViewById<View>(R.id.signUpForClassButton).performClick()
        waitFor { titleOfShowing() == "Sign up for this class?" }
        press(latestDialog()!!, R.id.confirmButton)
        waitFor { titleOfShowing() == "You are signed up" }
        val summary = latestDialog()!!
        Thread.sleep(350)
        press(summary, R.id.confirmButton)
        // The clash message here sits in the platform message view, so it is sought among every
        // dialog Robolectric has recorded as shown.
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing &&
            it.findViewById<TextView>(android.R.id.message)?.text.toString() == "You already have 12:00 at this time." } }
    }

    /** Logs in and books trainer Anna Nowak's personal training in City Centre at tomorrow's 12:00, as home then shows it. */
    private fun bookTrainingAtPilatesTime() {
        logInToHome()
        // The start time is tomorrow's UTC date followed by T12:00:00Z, the same hour as the
        // Pilates class.
        bookAndSeeOnHome(AppEvent.User.PersonalTrainings.Book(1, 1, 1, "${LocalDate.now(ZoneOffset.UTC).plusDays(1)}T12:00:00Z"), R.id.upcomingPtRecycler)
    }

    /** The overlap box, once it shows the booked training. */
    private fun overlapBox(): Dialog {
        // Waits for a showing dialog whose message names the booked training, which tells the
        // overlap box apart from the booking question.
        waitFor { latestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.messageTxt)?.text.toString() ==
            "You already have Personal training with Anna Nowak at this time." }
        return latestDialog()!!
    }

    /** The training's cancel asks once more; confirmed, the training is cancelled and its summary closes. */
    private fun cancelTheTraining() {
        // Each step waits for the dialog of the step before: first the question, then the summary.
        waitFor { titleOfShowing() == "Cancel this training?" }
        press(latestDialog()!!, R.id.confirmButton)
        waitFor { titleOfShowing() == "Training cancelled" }
        // The cancellation must have reached the server by the time the summary shows.
        assertEquals(true, appServer.server.calls.any { it.endsWith("/PersonalTrainings/CancelBooking") })
        val summary = latestDialog()!!
        // Waits 350 ms before pressing the new summary's button, so the tap does not come too
        // early.
        Thread.sleep(350)
        press(summary, R.id.confirmButton)
        waitFor { !summary.isShowing }
    }

    /**
     * Idles first so that dialogs raised by pending work are showing; returns null when no dialog
     * is showing or it has no title view.
     */
    private fun titleOfShowing(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return latestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.titleView)?.text?.toString()
    }

    /**
     * Waits until the button is on screen, since a dialog's views may not be there or shown right
     * after it opens.
     */
    private fun press(dialog: Dialog, button: Int) {
        waitFor { dialog.findViewById<Button>(button)?.isShown == true }
        dialog.findViewById<Button>(button)!!.performClick()
    }

    /** The row of [name] among tomorrow's classes of the home club, once tomorrow is picked in the day strip. */
    private fun tomorrowsRow(activity: Activity, name: String): View {
        val list = activity.requireViewById<RecyclerView>(R.id.classesRecyclerView)
        val days = activity.requireViewById<RecyclerView>(R.id.calendarRecycler)
        // The day strip has children only once it is laid out; the second child is tomorrow.
        waitFor { days.measure(0, 0); days.layout(0, 0, 2000, 200); days.childCount >= 2 }
        days.getChildAt(1).performClick()
        var row: View? = null
        waitFor {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            // Keeps the rows after the header reading Tomorrow, dropping the header itself.
            val rows = (0 until list.childCount).map { list.getChildAt(it) }.dropWhile { it.findViewById<TextView>(R.id.weekDayView)?.text != "Tomorrow" }.drop(1)
            row = rows.firstOrNull { it.findViewById<TextView>(R.id.classesNameView)?.text == name }
            // The wait ends only when exactly tomorrow's three classes follow the header, so a
            // half-loaded list is never used; row comes from that same pass, so it is set when the
            // wait ends.
            rows.map { it.findViewById<TextView>(R.id.classesNameView)?.text.toString() } == listOf("Spinning", "Pilates", "Boxing")
        }
        return row!!
    }
}
