/*
 * Lays out the trainer availability tab, with a calendar, the free-slots list and
 * swipe-to-refresh, and keeps the calendar and the list in step. Picking a calendar day scrolls
 * the list, and scrolling the list selects the matching calendar day. accept splits one
 * TrainingScreenState into the refresh flag, the calendar state and the list state.
 */
package com.talsatro.perfectgym.pt.trainer.availability

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import torrerex.ClassesAction
import binding.TrainerAvailabilityBinding
import app.calendar.CalendarState
import app.calendar.SelectDay
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject
import app.model.StateEventHub
import torrerex.AvailableSlotsState
import torrerex.FilterEvent
import torrerex.SelectDayAction
import torrerex.TrainingScreenState
import app.support.publishLatest as shared
import app.support.RxExtensions.publishLatest as shared
import app.support.subscribeNext
import app.support.subscribeWith
import ui.inflate
import app.trainer3.throttledRefreshes

class TrainerAvailabilityView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    StateEventHub {

    override val eventS = EventSubject<Any>()

    private val binding: TrainerAvailabilityBinding

    init {
        inflate(R.layout.trainer_availability_view, true)
        orientation = VERTICAL

        binding = TrainerAvailabilityBinding.bind(this)

        // The picked date feeds two subscribers, the list scroll and the outgoing SelectDayAction.
        val selectedDays = binding.calendarView.eventS.ofType(SelectDay::class.java)
            .map { it.date }
            .shared()
        selectedDays.subscribeNext(binding.slotsList::scrollToDate)
        selectedDays
            .map { SelectDayAction(it) }
            .subscribeWith(eventS)

        val listEvents = binding.slotsList.eventS
        // The list's top visible day moves the calendar selection, the reverse of the
        // calendar-to-list scroll above.
        listEvents.ofType(SelectDayAction::class.java)
            .map { it.date }
            .subscribeNext(binding.calendarView::selectDate)

        listEvents.ofType(FilterEvent::class.java)
            .map { it.event }
            .subscribeWith(eventS)

        // Each pull-to-refresh gesture becomes a ClassesAction for the parent.
        binding.swipeToRefresh.throttledRefreshes()
            .map { ClassesAction }
            .subscribeWith(eventS)
    }

    override fun accept(message: Any?) {
        val state = message as TrainingScreenState?
        binding.swipeToRefresh.isRefreshing = state != null && state.isRefreshing
        binding.calendarView.setState(
            state?.run {
                // The calendar marks each day with at least one availability entry. The set turns
                // several entries on one day into a single date.
                CalendarState(
                    today, availability.map { it.startDateTime.toLocalDate() }.toHashSet(),
                    emptySet()
                )
            }
        )
        // A null screen state reaches the list as null, which shows its empty group.
        binding.slotsList.accept(state?.run { AvailableSlotsState(today, groupedSlots) })
    }

    /** The trainer screen hands the tab its state under this name. */
    fun render(state: TrainingScreenState?) = accept(state)
}
