/*
 * Shows a snapping list of map clubs and turns scroll settling into club-selected events. State
 * arrives through accept, which replaces the backing list, redraws the adapter and, when the
 * selection changes, scrolls to the selected club after a short delay. When scrolling goes idle,
 * the first fully visible item's id is pushed as a ClubSelected event into the subject exposed as
 * eventS.
 */
package com.talsatro.perfectgym.clubs.map

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clubs.map.State as ClubPickerState
import app.clubs.map.ClubItemHolder
import app.clubs.map.Map
import com.talsatro.perfectgym.data.MapClubItem
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.StateEventHub
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import app.quanovio.AdapterBuilder
import util.update as updateList
import app.support.RxExtensions
import util.ViewLookup
import app.trainer3.inflate2
import widgets.ClubListHolder
import androidx.recyclerview.widget.LinearSnapHelper
import app.trainer3.inflate

class ClubPickerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), StateEventHub {

    private val eventSubject = EventSubject<Any>()
    /**
     * The adapter is built over this list instance, so updateClubs changes it and then notifies
     * the adapter rather than replacing it.
     */
    private val clubItems: MutableList<MapClubItem> = mutableListOf()
    private val clubListHolder: ClubListHolder
    /**
     * The selected id from the last state, compared against each new state to decide whether to
     * scroll.
     */
    var selectedClubId: Long? = null

    init {
        inflate2(R.layout.club_picker, true)
        val recycler = ViewLookup.findChildViewById(this, R.id.clubPickerRecyclerView) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.clubPickerRecyclerView))
        clubListHolder = ClubListHolder(recycler)
        // Must come after clubListHolder is assigned, because the clubSelectionEvents getter reads
        // its recycler.
        RxExtensions.subscribeWith(clubSelectionEvents, eventS)
        recycler.adapter = AdapterBuilder.build(clubItems, true) { parent -> ClubItemHolder(this, parent.inflate(R.layout.club_picker_item, false)) }
        // Snapping makes a scroll come to rest on an item, which the idle-state stream then reads
        // as the selection.
        LinearSnapHelper().attachToRecyclerView(recycler)
    }

    // Emits the club that stays fully visible once scrolling settles
    private val clubSelectionEvents
        get() = clubListHolder.recycler.scrollStateChanges()
                .filter { it == RecyclerView.SCROLL_STATE_IDLE }
                .map { (clubListHolder.recycler.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() }
                .filter { it != RecyclerView.NO_POSITION }
                .map { clubItems[it] }
                .map { Map.Event.ClubSelected(it.id) }


    override fun accept(state: Any?) {
        // A state of another type throws ClassCastException; null clears the list.
        updateClubs(state as ClubPickerState?)

    }

    fun updateClubs(state: ClubPickerState?) {
        val clubsIds = state?.mapClubItems
                ?.map { it.id }
                ?: listOf()
        // The new id only counts if a listed club has it. For example, if the last state selected
        // 3 and this one selects 5 with 5 in the list, the selection has changed and a scroll
        // follows.
        val selectedClubId = state?.selectedClubId
                ?.toLong()
                ?.takeIf { clubsIds.contains(it) }
        val clubSelectedChanged = selectedClubId != this.selectedClubId
        val items = state?.mapClubItems ?: emptyList()
        clubItems.updateList(items)
        // Stores the state's id even when no listed club has it; the scroll lookup below then
        // finds nothing.
        this.selectedClubId = state?.selectedClubId
        clubListHolder.recycler.adapter?.notifyDataSetChanged()
        // The 100 ms delay lets the adapter lay out the new items first. The lookup reads the
        // field when it runs, so a later state's selection wins, and a position of -1 skips the
        // scroll.
        if (clubSelectedChanged) postDelayed({
            val position = clubItems.indexOfFirst { it.id == this.selectedClubId }
            if (position >= 0) clubListHolder.recycler.smoothScrollToPosition(position)
        }, 100)
    }

    override val eventS: EventSource<Any>
        get() = eventSubject


    companion object {
        const val NONE = 0
    }
}
