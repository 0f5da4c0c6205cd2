/*
 * Drives the app through Robolectric from a logged-in home screen. It opens the trainers screen so
 * the company's trainers load, then sends a personal-training Book event for tomorrow's 10:00 UTC.
 * It opens the booked list through the personal-trainings module and waits for the single booked
 * row, then checks home's upcoming tile. Last, it cancels through the confirm dialog and waits for
 * the list to empty. Each screen is built from the intent the event before it started, so the
 * events must keep this order. Every wait idles the main looper and sleeps 25 ms between tries, up
 * to about ten seconds.
 */
package com.talsatro.perfectgym

import com.talsatro.perfectgym.latestDialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.pt.booked.BookedTrainingsActivity
import com.talsatro.perfectgym.pt.trainers.PtTrainersActivity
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
 * From the app's start against the server stand-in: a personal training booked for the member (the Book event that the
 * booking screen sends) shows in the booked list that the bottom bar's personal-training module opens and on home's
 * upcoming personal trainings tile, and its cancel, once confirmed, takes it off the list.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PtBookingsFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a booked personal training shows in the booked list and on home, and a confirmed cancel takes it off`() {
        logInToHome()
        // The startup view model's event relay is the one input the test drives: each user action
        // below is an AppEvent accepted on it.
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        // The member opens the trainers list first (its start fetches the company's trainers).
        events.accept(AppEvent.User.ChooseScreen(Screen.PT_TRAINERS))
        // Built from the intent the ChooseScreen event started; setup takes it to resumed, so its
        // start has run before the booking is sent.
        Robolectric.buildActivity(PtTrainersActivity::class.java, nextStartedActivity()).setup()
        // Tomorrow in UTC keeps the booked time in the future whatever the hour of the run: a run
        // on any day books the next day's T10:00:00Z.
        val tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1)
        events.accept(AppEvent.User.PersonalTrainings.Book(1, 1, 1, "${tomorrow}T10:00:00Z"))
        events.accept(AppEvent.User.ChooseModule(Module.PERSONAL_TRAININGS))
        val activity = Robolectric.buildActivity(BookedTrainingsActivity::class.java, nextStartedActivity()).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.bookedTrainingsList)
        // Robolectric does not draw, so the list is measured and laid out by hand to create its
        // children. Only children holding a cancel button count as booking rows.
        fun rows(): List<View> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.cancelBookingButton) != null }
        }
        fun texts(row: View) = listOf(R.id.trainingNameView, R.id.trainerNameView, R.id.clubNameView).map { row.requireViewById<TextView>(it).text.toString() }
        // Polls 400 times at most; once the one expected row matches, the remaining passes
        // re-check without sleeping, and the asserts below report any failure.
        repeat(400) { if (rows().map(::texts) != listOf(listOf("Personal training", "Anna Nowak", "City Centre"))) Thread.sleep(25) }
        // single() also fails if the booking shows more than once.
        val row = rows().single()
        assertEquals(listOf("Personal training", "Anna Nowak", "City Centre"), texts(row))
        // Home's upcoming personal trainings tile shows it too.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().requireViewById<RecyclerView>(R.id.upcomingPtRecycler)
        // Home is built fresh, with no intent. The loop stops sleeping once its upcoming recycler
        // has laid out a child.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); home.measure(0, 0); home.layout(0, 0, 1000, 2000); if (home.childCount == 0) Thread.sleep(25) }
        assertEquals(listOf("Personal training"), (0 until home.childCount).map { home.getChildAt(it).requireViewById<TextView>(R.id.upcomingPtName).text.toString() })

        row.requireViewById<View>(R.id.cancelBookingButton).performClick()
        // The cancel click opens its confirmation later, so the loop waits until latestDialog()
        // gives a dialog that is showing.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (latestDialog()?.isShowing != true) Thread.sleep(25) }
        val dialog = latestDialog()!! as AlertDialog
        // The cancel goes through only on this confirm, and the row leaves the list once it has.
        dialog.findViewById<Button>(R.id.confirmButton)!!.performClick()
        // Waits until no row with a cancel button is left, then asserts the list is empty.
        repeat(400) { if (rows().isNotEmpty()) Thread.sleep(25) }
        assertEquals(emptyList<View>(), rows())
    }
}
