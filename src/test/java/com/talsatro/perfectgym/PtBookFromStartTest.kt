/*
 * Logs in, opens the PT trainers screen, picks club 1, the first trainer and tomorrow, then the
 * 08:00 UTC free slot, and books the training that starts at that time through
 * BookTorreRexActivity's dialog. Lists are polled by idling the looper and forcing measure and
 * layout, because rows exist only once laid out; the slot, though, is searched in the adapter's
 * currentList, so it is found before its row is laid out. After booking, the same trainings list
 * must empty and show its no-trainings title.
 */
package com.talsatro.perfectgym

import com.talsatro.perfectgym.latestDialog
import android.os.Looper
import android.view.View
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.pt.trainer.TrainerActivity
import com.talsatro.perfectgym.pt.trainer.book.BookTorreRexActivity
import com.talsatro.perfectgym.pt.trainers.PtTrainersActivity
import e7.BoughtProductsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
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
 * From the app's start against the server stand-in: a free slot picked on a trainer's availability opens the
 * trainings that start at its time; booking one asks for confirmation, shows the summary, and the booked slot
 * is no longer offered.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PtBookFromStartTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a slot picked on a trainer's availability is booked through its confirmation and summary`() {
        logInToHome()
        val events = (RuntimeEnvironment.getApplication() as PerfectGymApplication).startupViewModel.eventS
        events.accept(AppEvent.User.ChooseScreen(Screen.PT_TRAINERS))
        val trainers = Robolectric.buildActivity(PtTrainersActivity::class.java, nextStartedActivity()).setup().get()
        // The club is chosen through an app event, and the trainers list fills after it.
        events.accept(AppEvent.User.Trainers.ChooseClub(1))
        val list = trainers.requireViewById<RecyclerView>(R.id.trainersList)
        // All 400 rounds idle and lay the list out; they sleep only while it has no rows.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); list.measure(0, 0); list.layout(0, 0, 1000, 2000); if (list.childCount == 0) Thread.sleep(25) }
        list.getChildAt(0).performClick() // Anna Nowak
        val trainer = Robolectric.buildActivity(TrainerActivity::class.java, nextStartedActivity()).setup().get()
        val days = trainer.requireViewById<RecyclerView>(R.id.calendarRecycler)
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); days.measure(0, 0); days.layout(0, 0, 1000, 2000); if (days.childCount < 2) Thread.sleep(25) }
        days.getChildAt(1).performClick() // tomorrow
        val slots = trainer.requireViewById<RecyclerView>(R.id.freeSlotsRecycler)
        // Tomorrow's UTC date followed by T08:00:00Z, the form compared against each slot's
        // startDateTimeText.
        val start = "${LocalDate.now(ZoneOffset.UTC).plusDays(1)}T08:00:00Z"
        fun slotIndex(): Int {
            shadowOf(Looper.getMainLooper()).idle()
            // -1 while no item matches; items that are not GroupedSlotsItem are skipped by the
            // safe cast.
            return (slots.adapter as BoughtProductsAdapter).currentList.indexOfFirst { (it as? GroupedSlotsItem)?.startDateTimeText == start }
        }
        // Sleeps only while the slot is missing; slotIndex idles the looper on every call.
        repeat(400) { if (slotIndex() < 0) Thread.sleep(25) }
        // The picked day reads on its selection: the day's text against the selection's fill.
        fun picked() = (0 until days.childCount).map { days.getChildAt(it) }.singleOrNull { it.requireViewById<View>(R.id.dateLayout).background != null }
        waitFor { days.measure(0, 0); days.layout(0, 0, 1000, 2000); picked() != null }
        val picked = picked()!!
        // The selection's fill is the GradientDrawable colour list's default colour.
        val fill = (picked.requireViewById<View>(R.id.dateLayout).background as GradientDrawable).color!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(picked.requireViewById<TextView>(R.id.dayOfMonthView).currentTextColor, fill) >= 4.5)
        // A tall layout, so the slot's row is laid out; findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        slots.measure(0, 0); slots.layout(0, 0, 1000, 20000)
        slots.findViewHolderForAdapterPosition(slotIndex())!!.itemView.performClick()

        val intent = nextStartedActivity()
        assertEquals(BookTorreRexActivity::class.java.name, intent.component?.className)
        val booking = Robolectric.buildActivity(BookTorreRexActivity::class.java, intent).setup().get()
        val trainings = booking.requireViewById<RecyclerView>(R.id.trainingsRecycler)
        fun rows(): List<View> {
            shadowOf(Looper.getMainLooper()).idle()
            trainings.measure(0, 0); trainings.layout(0, 0, 1000, 2000)
            return (0 until trainings.childCount).map { trainings.getChildAt(it) }
        }
        repeat(400) { if (rows().isEmpty()) Thread.sleep(25) }
        // single() requires exactly one training starting at the slot's time.
        val row = rows().single()
        assertEquals(listOf("Personal training", "City Centre"),
            listOf(R.id.trainingNameView, R.id.trainingClubNameView).map { row.requireViewById<TextView>(it).text.toString() })

        // The Book button's image shows, and another one while it is pressed.
        val book = row.requireViewById<ImageButton>(R.id.bookTrainingButton)
        // current is the state list's drawable for the button's present state, so setting pressed
        // must swap it for another.
        val image = book.drawable.current
        assertTrue(image.intrinsicWidth > 0)
        book.isPressed = true
        assertNotSame(image, book.drawable.current)
        book.isPressed = false
        book.performClick()
        // latestDialog skips the perfect score level dialog, which may appear during the booking.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (latestDialog()?.isShowing != true) Thread.sleep(25) }
        val dialog = latestDialog()!! as AlertDialog
        fun title() = dialog.findViewById<TextView>(R.id.titleView)!!.text.toString()
        assertEquals("Book this training?", title())
        dialog.findViewById<Button>(R.id.confirmButton)!!.performClick()
        // The summary replaces the title in the same dialog rather than opening a new one.
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (title() != "Training booked") Thread.sleep(25) }
        assertEquals("Training booked", title())
        Thread.sleep(350) // the summary shows in the same dialog: its button takes a second tap only after the 300 ms tap throttle
        dialog.findViewById<Button>(R.id.confirmButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The summary's button closes the dialog.
        assertEquals(false, dialog.isShowing)
        // The booked slot is no longer offered at its time.
        repeat(400) { if (rows().isNotEmpty()) Thread.sleep(25) }
        assertEquals(0, rows().size)
        // With no trainings left, the list's empty title shows.
        assertEquals(View.VISIBLE, booking.requireViewById<View>(R.id.trainingsNoTrainingsTitle).visibility)
    }
}
