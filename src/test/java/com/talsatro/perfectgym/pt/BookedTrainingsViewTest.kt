/*
 * Builds the booked-trainings view straight from State values, with no activity, and records its
 * events. Three trainings on two days are shown, and the view's item list is checked for day
 * headers placed before each day's trainings. A row's cancel tap only emits an event. The
 * confirmation dialog opens only when a later state carries CancelConfirmation, and its confirm
 * emits ClosedEvent(true). An empty state finally closes the dialog and shows the empty group.
 */
package com.talsatro.perfectgym.pt

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.support.ApplicationHolder
import app.support.Translator
import app.training.CancelConfirmation
import app.training.IdlePtCancelState
import booking.cancel.ui.BookedTorreRexItem
import booking.cancel.ui.BookedTrainingsView
import booking.cancel.ui.CancelTrainingEvent
import booking.cancel.ui.ClosedEvent
import booking.cancel.ui.DayItem
import booking.cancel.ui.State
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.BookedTorreRex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookedTrainingsViewTest {

    @Test
    fun bookedTrainingsAreListedByDayAndCancellingOneAsksForConfirmation() {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { Locale.US }
        val view = BookedTrainingsView(ContextThemeWrapper(app, R.style.AppTheme))
        val events = mutableListOf<Any>()
        view.eventS.subscribe { events.add(it) }
        // The end time is the start with "T10" replaced by "T11": for a ten-o'clock start this is
        // an hour later, and for the 10:30 start it becomes 11:30.
        fun booked(id: Long, start: String) =
            BookedTorreRex("Strength", start, start.replace("T10", "T11"), "Downtown", id, "Anna Nowak", null)
        val first = booked(1, "2026-12-14T10:00:00Z")
        // Trainings 1 and 2 fall on one day, and training 3 two days later.
        val trainings = listOf(first, booked(2, "2026-12-14T10:30:00Z"), booked(3, "2026-12-16T10:00:00Z"))

        // The state's day is the day of trainings 1 and 2.
        view.accept(State(trainings, LocalDate.of(2026, 12, 14), IdlePtCancelState, false))

        // Headers come before each day's trainings. The state's own day shows "Today", and the
        // later day shows its weekday name.
        assertEquals(listOf("Today", "1", "2", "Wednesday", "3"),
            view.items.map { if (it is DayItem) it.dayOfWeek else (it as BookedTorreRexItem).training.bookingId.toString() })
        assertEquals("Book another training", view.requireViewById<Button>(R.id.bookTrainingButton).text.toString())
        val list = view.requireViewById<RecyclerView>(R.id.bookedTrainingsList)
        // Measure and layout create the view holders. Without them,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 1 is the first training, just after the "Today" header.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Strength", row.requireViewById<TextView>(R.id.trainingNameView).text.toString())
        row.requireViewById<View>(R.id.cancelBookingButton).performClick()
        // The tap emits only the cancel event. The view opens no dialog until a state asks for
        // one.
        assertEquals(listOf<Any>(CancelTrainingEvent(first)), events)

        // A state carrying CancelConfirmation for that training is what opens the dialog.
        view.accept(State(trainings, LocalDate.of(2026, 12, 14), CancelConfirmation(first), false))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Cancel this training?", dialog.findViewById<TextView>(R.id.titleView)!!.text.toString())
        dialog.findViewById<Button>(R.id.confirmButton)!!.performClick()
        // Idling the main looper delivers the work posted by the click, so the closing event is in
        // the list.
        ShadowLooper.idleMainLooper()
        assertEquals(ClosedEvent(true), events.last())

        // Empty trainings with the idle cancel state dismiss the open dialog and show the empty
        // group with the shorter button text.
        view.accept(State(emptyList(), LocalDate.of(2026, 12, 14), IdlePtCancelState, false))
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.emptyListGroup).visibility)
        assertEquals("Book a training", view.requireViewById<Button>(R.id.bookTrainingButton).text.toString())
    }
}
