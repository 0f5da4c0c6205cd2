/*
 * Checks the opening hours screen against two replaced streams, the selected club's details and
 * the current time, with the activity built before any club arrives. A local helper reads the
 * weekly list and the exceptions list row by row. A second club emission checks that the
 * exceptions list shows without any weekly hours. Time is fixed at one instant in UTC, and that
 * instant decides which exceptions count as upcoming.
 */
package com.talsatro.perfectgym.clubs.details

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.model.AppProviders
import app.model.OpeningHoursModelRef
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.jakewharton.rxrelay2.BehaviorRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.OpeningHours
import com.talsatro.perfectgym.data.OpeningHoursException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TimeSettings
import support.ProviderFactory
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpeningHoursActivityTest {

    @Test
    fun showsTheSelectedClubsWeekAndOnlyItsUpcomingExceptionsAndClosesBackToTheClub() {
        // No default value: the screen starts with no club and is filled once the details are
        // pushed after it is built.
        val clubS = BehaviorRelay.create<Any>()
        // The current instant decides which exceptions are upcoming; the UTC settings below keep
        // day boundaries as written.
        val timeS = BehaviorRelay.createDefault<Any>(Instant.parse("2024-05-10T12:00:00Z"))
        val appEvents = mutableListOf<Any>()
        useAppModelOutput(appModelOutput(mapOf("selectedClubDetailsS" to clubS, "currentTimeOneMinuteS" to timeS)), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.provideTranslator = { Translator }
        AppProviders.logger = { AnalyticsLogger(it) }
        AppProviders.openHoursViewModel = ProviderFactory.create(OpeningHoursModelRef.INSTANCE)

        val activity = Robolectric.buildActivity(OpeningHoursActivity::class.java).setup().get()
        // Tuesday's ranges come later one first and after Monday, and the exceptions are out of
        // start order; the screen's output below is sorted.
        clubS.accept(ValueHolder(ClubDetails(
            openingHours = listOf(
                OpeningHours("TUESDAY", false, false, "18:00", "22:00"),
                OpeningHours("MONDAY", true, false, null, null),
                OpeningHours("TUESDAY", false, false, "06:00", "12:00"),
                OpeningHours("HOLIDAY", false, true, null, null)
            ),
            openingHoursExceptions = listOf(
                OpeningHoursException("2024-05-20T00:00:00Z", "2024-05-20T23:59:00Z", false, "10:00", "14:00"),
                OpeningHoursException("2024-05-01T00:00:00Z", "2024-05-02T23:59:00Z", true, null, null),
                OpeningHoursException("2024-05-15T00:00:00Z", "2024-05-16T23:59:00Z", true, null, null)
            )
        )))
        shadowOf(Looper.getMainLooper()).idle()

        fun rows(listId: Int, textId: Int) = activity.requireViewById<LinearLayout>(listId).let { list ->
            (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(textId).text.toString() }
        }
        // Monday comes before Tuesday although Tuesday is first in the input; the HOLIDAY entry,
        // whose third flag is set, gives no row.
        assertEquals(listOf("Monday", "Tuesday"), rows(R.id.openingHoursList, R.id.openingHoursItemWeekDay))
        // Monday's set second flag makes it Closed; Tuesday's two ranges are joined by a line
        // break, earlier start first.
        assertEquals(listOf("Closed", "06:00 - 12:00\n18:00 - 22:00"), rows(R.id.openingHoursList, R.id.openingHoursItemHours))
        // The exception that ended before the current instant is dropped, and the two left are
        // ordered by start. The two-day one shows as a range and the one-day one as a single date.
        assertEquals(listOf("15 May 2024 - 16 May 2024", "20 May 2024"), rows(R.id.openingHoursExceptionsList, R.id.openingHoursExceptionsItemDates))
        // A set closed flag shows Closed; otherwise the start and end times are shown.
        assertEquals(listOf("Closed", "10:00 - 14:00"), rows(R.id.openingHoursExceptionsList, R.id.openingHoursExceptionsItemHours))

        // A club with exceptions but no weekly hours still shows its exceptions.
        clubS.accept(ValueHolder(ClubDetails(openingHoursExceptions = listOf(
            OpeningHoursException("2024-05-20T00:00:00Z", "2024-05-20T23:59:00Z", false, "10:00", "14:00")))))
        shadowOf(Looper.getMainLooper()).idle()
        // isShown needs the view and all its ancestors to be visible, so the exceptions list is
        // not hidden along with the empty weekly section.
        assertTrue(activity.requireViewById<View>(R.id.openingHoursExceptionsList).isShown)

        // The close icon finishes the screen, back to the club details under it; no screen is chosen.
        activity.requireViewById<View>(R.id.openingHoursCloseIcon).performClick()
        assertTrue(activity.isFinishing)
        // Closing finishes the activity without sending any app event.
        assertEquals(emptyList<Any>(), appEvents)
    }
}
