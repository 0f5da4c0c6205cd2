/*
 * Shows a trainer's free slots as a scrolling list grouped by day, with an empty-state group when
 * there is nothing to show. accept turns an AvailableSlotsState into date-sorted slot rows, puts a
 * header row before each new day and submits them to the adapter. While the user scrolls, the date
 * of the top row goes out on eventS as a SelectDayAction, alongside adapter item events wrapped in
 * FilterEvent. scrollToDate moves the list the other way, to a given day's header.
 */
package com.talsatro.perfectgym.pt.trainer.availability

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupRecyclerBinding
import com.perfectgym.perfectgymgo2.oktopus.R
import e7.BoughtProductsAdapter
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.StateEventPublisher as StateEventHub
import app.model.AppProviders.getString
import torrerex.AvailableSlotsState
import torrerex.DayHeaderItem
import torrerex.FilterEvent
import torrerex.GroupedSlotsItem
import torrerex.SelectDayAction
import torrerex.SlotListItem
import androidx.constraintlayout.widget.Group
import com.talsatro.perfectgym.data.TorreRexGroupedSlots
import recycler.recyclerViewEvents
import app.support.subscribeWith
import app.quanovio.formatDateLong3 as formatDate
import ui.setupFloatingBottomButton
import ui.inflate
import java.time.LocalDate

class FreeSlotsList(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), StateEventHub<AvailableSlotsState?> {
    /**
     * Single outgoing stream for the parent: SelectDayAction from scrolling and FilterEvent from
     * adapter items both land here.
     */
    override val eventS: EventSource<Any> = EventSubject()
    private val binding: GroupRecyclerBinding
    private val adapter: BoughtProductsAdapter

    init {
        inflate(R.layout.personal_trainings_list_view, true)
        binding = GroupRecyclerBinding(requireViewById<Group>(R.id.freeSlotsEmptyGroup), requireViewById<RecyclerView>(R.id.freeSlotsRecycler))
        binding.recyclerView.setupFloatingBottomButton()
        adapter = BoughtProductsAdapter(context, 1)
        binding.recyclerView.adapter = adapter

        // Forward the day shown at the top of the list while scrolling
        getDayChangesEvents()
            .subscribeWith(eventS)

        // Forward the adapter's item events
        adapter.items
            .map { FilterEvent(it) }
            .subscribeWith(eventS)
    }

    /**
     * Uses the first fully visible row, the one at the top, to choose the day. Header rows and slot rows
     * both carry a date, so either kind maps straight to a day. distinctUntilChanged sends one
     * SelectDayAction per change instead of one per scroll event.
     */
    private fun getDayChangesEvents() =
        binding.recyclerView.let { recyclerView ->
            recyclerView.recyclerViewEvents()
                .map { (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() }
                .filter { it != RecyclerView.NO_POSITION }
                .distinctUntilChanged()
                .map { position -> SelectDayAction((adapter.currentList[position] as SlotListItem).getDate()) }
        }

    fun scrollToDate(date: LocalDate) {
        // Only header rows match, so the scroll lands on the top of that day. indexOfFirst gives
        // -1 when no header has this date, which equals RecyclerView.NO_POSITION, so an unknown
        // day leaves the list where it is.
        val position = adapter.currentList.indexOfFirst { it is DayHeaderItem && it.getDate() == date }
        if (position != RecyclerView.NO_POSITION) {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
    }

    override fun accept(message: Any?) {
        val state = message as AvailableSlotsState?
        if (state == null) {
            binding.group.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            adapter.submitList(emptyList())
            return
        }
        // Sorting by date puts each day's slots next to each other, which the header check below
        // relies on. sortedBy is stable, so slots on the same day keep their incoming order.
        val slots = state.freeSlots.map { GroupedSlotsItem(it as TorreRexGroupedSlots) }.sortedBy { it.getDate() }
        val items = mutableListOf<Any>()
        slots.forEachIndexed { index, item ->
            // Each day starts with a header
            if (index == 0 || slots[index - 1].getDate() != item.getDate()) {
                items.add(
                    DayHeaderItem(
                        item.getDate(),
                        when (state.today) {
                            item.getDate() -> getString(R.string.glossary_today)
                            item.getDate().minusDays(1) -> getString(R.string.glossary_tomorrow)
                            else -> item.dayOfWeek
                        },
                        item.getDate().formatDate()
                    )
                )
            }
            items.add(item)
        }
        // List and empty group get opposite visibilities around submitList, so exactly one of them
        // shows.
        binding.recyclerView.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        adapter.submitList(items)
        binding.group.visibility =
            if (items.isNotEmpty()) View.GONE else View.VISIBLE
    }
}
