/*
 * Lists the member's booked personal trainings in a horizontal, snapping list, with a button for
 * booking one. The constructor inflates the layout, checks four required views and keeps them,
 * together with the tile itself, in binding. It binds the recycler to ptItems and maps button
 * clicks to BookPt. bindState updates ptItems from the state, shows the tile only when the state
 * exists and is visible, refreshes the adapter and toggles the list and empty layouts.
 */
package com.talsatro.perfectgym.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.StateEventHub
import androidx.recyclerview.widget.LinearSnapHelper
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.widget.SadButton
import androidx.recyclerview.widget.DividerItemDecoration
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject as EventRelay
import screens.ChangePasswordBinding
import app.classes.BookedTrainingsState
import app.support.subscribeWith
import ui.ViewFinder
import app.trainer3.throttledClicks
import util.bindAdapter
import util.update

class UpcomingPtTile : FrameLayout, StateEventHub {
    override val eventS = EventRelay<Event>()
    //region View references
    private val binding: ChangePasswordBinding
    //endregion
    private val ptItems: ArrayList<BookedTorreRex>

    /**
     * Passes a default style attribute of 0 explicitly.
     */
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes, 0) {
        // With this as root, the inflated layout is attached to the tile.
        LayoutInflater.from(context).inflate(R.layout.home_upcoming_pt_tile, this)

        // Every view of the layout has to be present, otherwise the tile cannot be built
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val bookPtButton = requireChild<SadButton>(R.id.bookPtButton)
        val noUpcomingPtLayout = requireChild<LinearLayout>(R.id.noUpcomingPtLayout)
        val upcomingPtLayout = requireChild<LinearLayout>(R.id.upcomingPtLayout)
        val upcomingPtRecycler = requireChild<RecyclerView>(R.id.upcomingPtRecycler)
        // Includes the tile itself so bindState can set the whole tile's visibility through
        // binding.tile.
        binding = ChangePasswordBinding(this, bookPtButton, noUpcomingPtLayout, upcomingPtLayout, upcomingPtRecycler)
        // Must exist before bindAdapter, which keeps this list reference for its rows.
        ptItems = ArrayList()
        upcomingPtRecycler.bindAdapter(
            ptItems,
            R.layout.home_upcoming_pt_item,
            ::bindUpcomingPt
        )
        LinearSnapHelper().attachToRecyclerView(upcomingPtRecycler)
        upcomingPtRecycler.addItemDecoration(DividerItemDecoration(context, RecyclerView.HORIZONTAL))
        bookPtButton.throttledClicks().map { BookPt }.subscribeWith(eventS)
    }

    override fun accept(state: Any?) {
        bindState(state as BookedTrainingsState?)
    }

    fun bindState(state: BookedTrainingsState?) {
        // A null state or null bookings passes an empty list to update.
        val bookedPerdonalTrainigs = state?.bookedTrainings.orEmpty()
        // Updated before the adapter refresh. The list and empty toggles depend only on ptItems,
        // while a null state hides the whole tile anyway.
        ptItems.update(bookedPerdonalTrainigs)
        (binding.tile as UpcomingPtTile).visibility = if (state != null && state.isVisible) View.VISIBLE else View.GONE
        (binding.upcomingPtRecycler as RecyclerView).adapter?.notifyDataSetChanged()
        (binding.upcomingPtLayout as LinearLayout).visibility = if (ptItems.isNotEmpty()) View.VISIBLE else View.GONE
        (binding.noUpcomingPtLayout as LinearLayout).visibility = if (ptItems.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        const val initialCount = 0
    }
}
