/*
 * Shows a strip of fourteen calendar days that starts at the state's today. Days with trainings
 * and days with booked trainings are marked. setState refreshes both marker sets first and then
 * rebuilds the items from them, because each item copies set membership when it is built. The
 * selection is kept as a position, so it survives rebuilds. selectDate and selectItem move it and
 * scroll there.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import app.calendar.CalendarItemViewHolder
import ui.inflate
import android.widget.FrameLayout
import app.calendar.CalendarItem
import app.calendar.CalendarState
import com.perfectgym.perfectgymgo2.oktopus.R
import app.quanovio.AdapterBuilder
import app.quanovio.ListUpdater
import app.model.StateEventHub
import app.model.AppProviders.provideLocale
import core.translate
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import recycler.AdapterBinding
import java.time.LocalDate
import java.time.format.TextStyle

class CalendarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), StateEventHub {
    /**
     * This is an offset from today, not a date. For example, 2 selects today+2 again after the
     * next rebuild.
     */
    private var selectedIndex: Int = 0
    override val eventS: EventSource<Any> = EventSubject()

    private val dates = mutableListOf<CalendarItem>()

    private val selectedDates = mutableSetOf<LocalDate>()
    private val highlightedDates = mutableSetOf<LocalDate>()

    private val adapterHolder: AdapterBinding

    init {
        adapterHolder = AdapterBinding.inflate(LayoutInflater.from(context), this, true)

        adapterHolder.recyclerView.adapter = AdapterBuilder.build(dates, true) { parent: ViewGroup ->
            CalendarItemViewHolder(this, parent.inflate(R.layout.calendar_item, false))
        }
    }

    override fun accept(item: Any?) = setState(item as CalendarState?)

    fun setState(state: CalendarState?) {
        // A null state clears both sets.
        ListUpdater.update(selectedDates, state?.daysWithTrainings ?: emptySet())
        ListUpdater.update(highlightedDates, state?.daysWithBookedTrainings ?: emptySet())

        // When today is null, the old items stay, and so do their old flags, because membership
        // was copied into them when they were built.
        state?.today?.let { day ->
            // fourteen consecutive days starting from today
            ListUpdater.update(dates, (0L..13L).map { offset ->
                day.plusDays(offset).let {
                    CalendarItem(it,
                        it.dayOfWeek.getDisplayName(TextStyle.SHORT, provideLocale()),
                        translate(R.string.android_integer_template, it.dayOfMonth),
                        selectedIndex.toLong() == offset,
                        it in selectedDates, it in highlightedDates)
                }
            })
        }
        // Every setState call redraws the whole list, even when no items were rebuilt.
        adapterHolder.recyclerView.adapter?.notifyDataSetChanged()
    }

    fun selectDate(date: LocalDate) {
        dates.find { it.localDate == date }?.let(::selectItem)
    }

    fun selectItem(item: CalendarItem) {
        selectedIndex = dates.indexOf(item)

        // Exactly one item ends up flagged as selected. The previous one is found by clearing all
        // of them.
        dates.forEach { it.isSelected = false }
        item.isSelected = true
        adapterHolder.recyclerView.adapter?.notifyDataSetChanged()
        // Posting delays the scroll to a later message on the view's queue, after the refresh that
        // was just requested.
        adapterHolder.recyclerView.post {
            adapterHolder.recyclerView.smoothScrollToPosition(selectedIndex)
        }
    }
}
