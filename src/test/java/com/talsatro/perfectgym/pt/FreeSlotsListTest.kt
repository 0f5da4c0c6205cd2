/*
 * Checks, under Robolectric, that FreeSlotsList turns an AvailableSlotsState into rows of day
 * headers and slots. It also checks that a null state swaps the list for the empty text, and that
 * the day at the top of the list is reported as a SelectDayAction. Each test builds a fresh list
 * through freeSlotsList. It feeds states in through accept, then reads the result back from the
 * recycler's adapter or from the eventS stream.
 */
package com.talsatro.perfectgym.pt

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.support.ApplicationHolder
import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.TorreRexGroupedSlots
import com.talsatro.perfectgym.pt.trainer.availability.FreeSlotsList
import e7.BoughtProductsAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import torrerex.AvailableSlotsState
import torrerex.DayHeaderItem
import torrerex.GroupedSlotsItem
import torrerex.SelectDayAction
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreeSlotsListTest {

    /**
     * The AppProviders are global, so they stay set for later tests in the same process. They are
     * assigned before the constructor so they are in place when the view is built. The themed
     * wrapper gives the inflated layout the app theme's attributes.
     */
    private fun freeSlotsList(): FreeSlotsList {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { Locale.US }
        return FreeSlotsList(ContextThemeWrapper(app, R.style.AppTheme), null)
    }

    @Test
    fun aTrainersFreeSlotsAreGroupedByDayUnderOneHeaderEach() {
        val list = freeSlotsList()
        // Every slot has the same durations, place and count, so only the start text tells the
        // rows apart.
        fun slot(start: String) = TorreRexGroupedSlots(start, "60", "60", "Downtown", 1)

        // Given out of order: tomorrow's slot first, then two of today's.
        list.accept(AvailableSlotsState(LocalDate.of(2026, 12, 14), listOf(
            slot("2026-12-15T09:00:00Z"), slot("2026-12-14T10:00:00Z"), slot("2026-12-14T12:00:00Z"))))

        val recycler = list.requireViewById<RecyclerView>(R.id.freeSlotsRecycler)
        val rows = (recycler.adapter as BoughtProductsAdapter).currentList
        // Tomorrow's slot came first in the state, yet the expected order puts slots by start and
        // groups them by day. Each header is named relative to the state's own day: that day is
        // Today and the next is Tomorrow.
        assertEquals(listOf("Today", "2026-12-14T10:00:00Z", "2026-12-14T12:00:00Z", "Tomorrow", "2026-12-15T09:00:00Z"),
            rows.map { if (it is DayHeaderItem) it.dayOfWeek else (it as GroupedSlotsItem).startDateTimeText })
        assertEquals(View.VISIBLE, recycler.visibility)
        assertEquals(View.GONE, list.requireViewById<View>(R.id.freeSlotsEmptyText).visibility)

        // A null state means no slots, so the recycler is hidden and the empty text is shown.
        list.accept(null)
        assertEquals(View.GONE, recycler.visibility)
        assertEquals(View.VISIBLE, list.requireViewById<View>(R.id.freeSlotsEmptyText).visibility)
    }

    @Test
    fun theDayAtTheTopOfTheListIsTheSelectedDay() {
        val list = freeSlotsList()
        val days = mutableListOf<Any>()
        // Only SelectDayAction events are kept, and any other events the list sends are dropped.
        list.eventS.filter { it is SelectDayAction }.subscribe { days += it }
        fun slot(start: String) = TorreRexGroupedSlots(start, "60", "60", "Downtown", 1)
        list.accept(AvailableSlotsState(LocalDate.of(2026, 12, 14), listOf(
            slot("2026-12-14T10:00:00Z"), slot("2026-12-15T09:00:00Z"), slot("2026-12-16T09:00:00Z"))))

        // A recycler has no attached rows until it is measured and laid out. Without this layout
        // there would be no top row from which to pick a day.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The last event is the one checked, because earlier ones may be sent while the list
        // settles. The top row belongs to the state's own day.
        assertEquals(SelectDayAction(LocalDate.of(2026, 12, 14)), days.last())
    }
}
