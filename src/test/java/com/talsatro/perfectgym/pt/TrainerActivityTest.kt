/*
 * Checks the trainer screen: its title, the free slots grouped by start and day, the day strip,
 * the slot and favourite actions, and the dialog for a booking that overlaps a booked session.
 * open stubs the app model with named streams and fixes the clock and time zone so day and time
 * texts are stable. It then sets the providers and builds the activity. Events the screen sends
 * gather in appEvents, which both the helper and the asserts use. Each test opens its own activity
 * and reads results after idling the main looper.
 */
package com.talsatro.perfectgym.pt

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.BottomNavigationModelFunction
import app.model.TrainerModelFunction
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.quanovio.DateUtils2
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.BookingModalType
import com.talsatro.perfectgym.data.TorreRexBlock
import com.talsatro.perfectgym.data.TorreRexBlockStatus
import com.talsatro.perfectgym.data.TorreRexSlot
import com.talsatro.perfectgym.data.Trainer
import com.talsatro.perfectgym.pt.trainer.TrainerActivity
import inject.LazyProvider
import io.reactivex.Observable
import org.junit.Assert.assertEquals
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
import java.time.ZoneOffset
import settings.TimeSettings
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainerActivityTest {

    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time. open
     * hands it to the model output.
     */
    private val appEvents = mutableListOf<Any>()

    /** Opens the screen of trainer 7 with its free slots, on 14 December, with the sessions that overlap the one just booked. */
    private fun open(overlapping: List<Any> = emptyList()): TrainerActivity {
        // Every slot has trainer id 7, the same place and the same other fields; only start and
        // minutes vary.
        fun slot(start: String, minutes: Int) = TorreRexSlot("PT", start, minutes, 1, "Downtown", 3, 4, 7, "Anna Nowak", null)
        useAppModelOutput(appModelOutput(mapOf(
            "selectedTrainerS" to Observable.just(ValueHolder(Trainer(7, "Anna Nowak", null, "Personal trainer", null))),
            "favouriteTrainersS" to Observable.just(emptySet<Long>()),
            // Two slots start at 10:00 today (30 and 60 minutes), one at 09:00 tomorrow.
            "personalTrainingsSlotsS" to Observable.just(listOf(slot("2026-12-15T09:00:00Z", 60), slot("2026-12-14T10:00:00Z", 30), slot("2026-12-14T10:00:00Z", 60))),
            "trainerAvailabilityS" to Observable.just(listOf(TorreRexBlock(LocalDateTime.of(2026, 12, 15, 9, 0), LocalDateTime.of(2026, 12, 15, 12, 0), TorreRexBlockStatus.Available))),
            "isPtLoadingInProgressS" to Observable.just(false),
            "overlappingSessionS" to Observable.just(overlapping),
            "currentTimeOneMinuteS" to Observable.just(Instant.parse("2026-12-14T08:00:00Z"))
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        // The UTC zone matches the Z offsets of the slot starts and the clock, so a slot at 10:00Z
        // shows as 10:00 on the same day.
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.provideTranslator = { Translator }
        AppProviders.analyticsLogger = { AnalyticsLogger(it) }
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
        AppProviders.ptTrainerPresenter = LazyProvider { ProviderFactory.hubOf(TrainerModelFunction) }

        val activity = Robolectric.buildActivity(TrainerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsATrainersFreeSlotsByStartAndDayAndSendsThePickedDaySlotAndFavourite() {
        val activity = open()
        assertEquals("Anna Nowak", activity.requireViewById<Toolbar>(R.id.toolbar).title.toString())
        fun rows(list: RecyclerView): List<View> {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        // Keeps only rows that contain a secondView, which drops day headers and leaves the slot
        // rows.
        val slotRows = rows(activity.requireViewById(R.id.freeSlotsRecycler)).filter { it.findViewById<View>(R.id.secondView) != null }
        // Today's two 10:00 slots, of 30 and 60 minutes, share one row reading 30 - 60. Tomorrow's
        // single 60-minute slot is its own row and comes after, though it was listed first.
        assertEquals(listOf("30 - 60", "60"), slotRows.map { it.requireViewById<TextView>(R.id.secondView).text.toString() })

        rows(activity.requireViewById(R.id.calendarRecycler))[1].performClick() // tomorrow in the day strip
        Thread.sleep(350) // a row passes one tap each 300 ms
        // Slot row 0 is today's 10:00 group, so SelectSlot carries that start as a LocalDateTime.
        slotRows[0].performClick()
        // The favourite action is fired straight through the toolbar menu. With an empty
        // favourites set, it must ask to add trainer 7.
        activity.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.favouriteAction, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The expected order follows the taps: the day strip loads the following day's trainings,
        // then come the slot and the favourite.
        assertEquals(listOf<Any>(AppEvent.User.PersonalTrainings.LoadTrainingsForDate(LocalDate.of(2026, 12, 15)),
            AppEvent.User.PersonalTrainings.SelectSlot(DateUtils2.toLocalDateTime("2026-12-14T10:00:00Z")),
            AppEvent.User.Trainers.AddToFavourites(7)), appEvents)
    }

    @Test
    fun aBookingThatOverlapsABookedSessionIsShownUntilClosedAndClosingHidesIt() {
        // The overlapping stream holds one IncompatibleBooking for a 10:00 to 11:00 block today,
        // so a dialog is expected as soon as the screen starts.
        open(listOf(BookingModalType.IncompatibleBooking(TorreRexBlock(LocalDateTime.of(2026, 12, 14, 10, 0), LocalDateTime.of(2026, 12, 14, 11, 0), TorreRexBlockStatus.Available))))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The message names the block's start time, 10:00.
        assertEquals("You already have 10:00 at this time.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // The positive button closes the dialog, and HideOverlappingDialog is the only event
        // expected.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(AppEvent.User.Classes.HideOverlappingDialog), appEvents)
    }
}
