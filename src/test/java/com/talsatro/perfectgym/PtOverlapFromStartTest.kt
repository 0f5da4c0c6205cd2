/*
 * Reaches the overlap warning the way a member would. With a class booked for tomorrow's 12:00
 * through bookAndSeeOnHome, it opens the trainers list for club 1 and picks the first trainer,
 * tomorrow in the day strip, and the 12:00 slot. It then books the one training offered and
 * confirms both the booking dialog and its summary. The warning only shows after the summary
 * closes, so these steps must run in this order. Each activity is built from the intent the
 * previous click started, and waitFor polls the UI until background loads land.
 */
package com.talsatro.perfectgym

import com.talsatro.perfectgym.latestDialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.pt.trainer.TrainerActivity
import com.talsatro.perfectgym.pt.trainer.book.BookTorreRexActivity
import com.talsatro.perfectgym.pt.trainers.PtTrainersActivity
import e7.BoughtProductsAdapter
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
import torrerex.GroupedSlotsItem
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * From the app's start against the server stand-in, with tomorrow's 12:00 Pilates class in City Centre booked: a
 * personal training booked at that time warns, once its summary closes, that the member already has a session then.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PtOverlapFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a personal training booked at the time of a booked class warns of the overlap`() {
        logInToHome()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        // The stand-in numbers classes by day, club and hour: tomorrow's 12:00 class in City Centre is 11 (Pilates).
        bookAndSeeOnHome(AppEvent.User.Classes.Book(11, null))

        events.accept(AppEvent.User.ChooseScreen(Screen.PT_TRAINERS))
        val trainers = Robolectric.buildActivity(PtTrainersActivity::class.java, nextStartedActivity()).setup().get()
        events.accept(AppEvent.User.Trainers.ChooseClub(1))
        val list = trainers.requireViewById<RecyclerView>(R.id.trainersList)
        // The list is laid out by hand so its children exist before the first one is clicked.
        waitFor { list.measure(0, 0); list.layout(0, 0, 1000, 2000); list.childCount > 0 }
        list.getChildAt(0).performClick() // Anna Nowak
        val trainer = Robolectric.buildActivity(TrainerActivity::class.java, nextStartedActivity()).setup().get()
        val days = trainer.requireViewById<RecyclerView>(R.id.calendarRecycler)
        // Waiting for two children makes sure child 1 exists before it is clicked.
        waitFor { days.measure(0, 0); days.layout(0, 0, 1000, 2000); days.childCount >= 2 }
        days.getChildAt(1).performClick() // tomorrow
        val slots = trainer.requireViewById<RecyclerView>(R.id.freeSlotsRecycler)
        val start = "${LocalDate.now(ZoneOffset.UTC).plusDays(1)}T12:00:00Z"
        // Searches the adapter's current list rather than the views, so the slot is found even
        // before it is laid out. Items that are not GroupedSlotsItem never match, through the as?
        // cast.
        fun slotIndex() = (slots.adapter as BoughtProductsAdapter).currentList.indexOfFirst { (it as? GroupedSlotsItem)?.startDateTimeText == start }
        waitFor { slotIndex() >= 0 }
        // The 20000-pixel layout gives the 12:00 slot, far down the list, a view holder to click.
        slots.measure(0, 0); slots.layout(0, 0, 1000, 20000)
        slots.findViewHolderForAdapterPosition(slotIndex())!!.itemView.performClick()

        val booking = Robolectric.buildActivity(BookTorreRexActivity::class.java, nextStartedActivity()).setup().get()
        val trainings = booking.requireViewById<RecyclerView>(R.id.trainingsRecycler)
        // Waits for exactly one training row, the one the slot offers; its book button starts the
        // booking.
        waitFor { trainings.measure(0, 0); trainings.layout(0, 0, 1000, 2000); trainings.childCount == 1 }
        trainings.getChildAt(0).requireViewById<View>(R.id.bookTrainingButton).performClick()
        // Tells the confirm dialog and the summary apart by their title text, since both are
        // reached through latestDialog().
        fun showing(title: String) = latestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.titleView)?.text.toString() == title }
        waitFor { showing("Book this training?") != null }
        showing("Book this training?")!!.findViewById<Button>(R.id.confirmButton)!!.performClick()
        waitFor { showing("Training booked") != null }
        Thread.sleep(350)
        // Closing the summary is what leads on to the overlap check.
        showing("Training booked")!!.findViewById<Button>(R.id.confirmButton)!!.performClick()

        // Polls until a showing dialog's message reads the overlap warning.
        waitFor {
            latestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text.toString() ==
                "You already have 12:00 at this time."
        }
        // Runs the main looper's remaining tasks before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
