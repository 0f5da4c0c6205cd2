/*
 * Runs the booked-trainings screen with fixed streams plus two relays the test drives: one for
 * whether a cancel is in progress and one for its result. The helper opens the screen with one
 * training, taps its cancel button, and returns the confirmation dialog. One test confirms and
 * plays the request through, then checks that the same dialog turns into a summary. The other
 * backs out and checks that nothing was sent.
 */
package com.talsatro.perfectgym.pt

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.mapping.AppModelOutput
import app.model.AppProviders
import app.model.BottomNavigationModelFunction
import app.model.appModelOutput
import app.model.bookedPersonalTrainingsModel
import app.model.requests.Success
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.jakewharton.rxrelay2.BehaviorRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.pt.booked.BookedTrainingsActivity
import inject.LazyProvider
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import support.ProviderFactory
import java.time.Instant
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookedTrainingsActivityTest {

    /**
     * Starts at false, so the screen opens with no cancel in progress.
     */
    private val cancellingS = BehaviorRelay.createDefault(false)
    /**
     * Has no first value, so no cancel result exists until the test pushes one.
     */
    private val cancelResultS = BehaviorRelay.create<Any>()
    private val appEvents = mutableListOf<Any>()

    /** Opens the screen with one booked training (id 7) and taps its cancel button; returns the dialog that opens. */
    private fun openAndTapCancel(): AlertDialog {
        // Booking id 7 is the id the cancel event must carry. The training starts two days after
        // the current time given below.
        val training = BookedTorreRex("Strength", "2026-12-16T10:00:00Z", "2026-12-16T11:00:00Z", "Downtown", 7, "Anna Nowak", null)
        useAppModelOutput(appModelOutput(mapOf(
            "upcomingBookedTrainingS" to Observable.just(listOf(training)),
            "isBusyS" to Observable.just(false),
            "currentTimeOneMinuteS" to Observable.just(Instant.parse("2026-12-14T12:00:00Z")),
            "isCancellingInProgressS" to cancellingS,
            "lastCancellingResultS" to cancelResultS
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.provideTranslator = { Translator }
        AppProviders.analyticsLogger = { AnalyticsLogger(it) }
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
        AppProviders.bookedTrainingsPresenter = LazyProvider { ProviderFactory.hubOf(::bookedPersonalTrainingsModel) }

        val activity = Robolectric.buildActivity(BookedTrainingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.bookedTrainingsList)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 0 holds the day header, so the training's own row is at position 1.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Strength", row.requireViewById<TextView>(R.id.trainingNameView).text.toString())

        // The cancel button only opens a confirmation dialog; no event is sent at this point.
        row.requireViewById<android.view.View>(R.id.cancelBookingButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Cancel this training?", dialog.findViewById<TextView>(R.id.titleView)!!.text.toString())
        return dialog
    }

    @Test
    fun cancellingABookedTrainingAsksFirstThenSendsTheCancelAndShowsItsSummary() {
        val dialog = openAndTapCancel()
        dialog.findViewById<Button>(R.id.confirmButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming sends exactly one cancel event, for booking 7.
        assertEquals(listOf<Any>(AppEvent.User.PersonalTrainings.CancelBooking(7)), appEvents)

        // In progress, then the result, then idle: this plays a finished request. Only after it
        // does the dialog show the summary.
        cancellingS.accept(true)
        cancelResultS.accept(ValueHolder(Success(Unit)))
        cancellingS.accept(false)
        shadowOf(Looper.getMainLooper()).idle()
        // The same dialog object now shows the summary instead of the question.
        assertEquals("Training cancelled", dialog.findViewById<TextView>(R.id.titleView)!!.text.toString())
        Thread.sleep(350) // the dialog's confirm button passes one click each 300 ms
        dialog.findViewById<Button>(R.id.confirmButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // The summary's button only closes the dialog: no second cancel is sent.
        assertEquals(1, appEvents.size)
    }

    @Test
    fun keepingTheTrainingClosesTheDialogAndSendsNoCancel() {
        val dialog = openAndTapCancel()
        // The dialog's cancel button means keeping the training.
        dialog.findViewById<Button>(R.id.cancelButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // Backing out sends nothing, not even the cancel event.
        assertEquals(emptyList<Any>(), appEvents)
    }
}
