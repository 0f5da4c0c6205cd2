package com.talsatro.perfectgym.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.StateEventHub
import bindings.Callback
import c3.h0_2
import com.talsatro.perfectgym.widget.SadButton
import com.google.android.material.datepicker.j_2
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject as EventRelay
import app.classes.ClassesState
import app.classes.UpcomingClassesItem
import app.support.subscribeWith
import ui.ViewFinder
import app.trainer3.throttledClicks
import util.bindAdapter
import util.issue
import util.update

/**
 * Horizontal list of upcoming classes with an empty-state layout and a sign-up button.
 */
class UpcomingClassesTile : FrameLayout, StateEventHub {
    override val eventS = EventRelay<Event>()
    /**
     * Backing list shared with the adapter; it is updated in place so the adapter keeps the same
     * reference.
     */
    private val classItems = ArrayList<UpcomingClassesItem>()
    //region View references
    private val binding: Callback
    //endregion

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        inflate(context, R.layout.home_upcoming_classes_tile, this)

        // Every view of the layout has to be present, otherwise the tile cannot be built
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Views are checked at construction so a broken layout fails immediately rather than on
        // first bind.
        val bookAClassButton = requireChild<SadButton>(R.id.bookAClassButton)
        val noUpcomingClassesLayout = requireChild<LinearLayout>(R.id.noUpcomingClassesLayout)
        val upcomingClassesLayout = requireChild<LinearLayout>(R.id.upcomingClassesLayout)
        val upcomingClassesRecycler = requireChild<RecyclerView>(R.id.upcomingClassesRecycler)
        binding = Callback(bookAClassButton, noUpcomingClassesLayout, upcomingClassesLayout, upcomingClassesRecycler)
        bookAClassButton.throttledClicks().map { UpcomingClassesEvent.SignUpClick }.subscribeWith(eventS)
        // Must run after classItems exists, since the adapter reads this list.
        upcomingClassesRecycler.bindAdapter(classItems, R.layout.upcoming_classes_item, ::bindUpcomingClassesItem)
        h0_2(0).a(upcomingClassesRecycler)
        upcomingClassesRecycler.setRecyclerListener { }
        upcomingClassesRecycler.g(j_2())
        upcomingClassesRecycler.setClipToPadding(false)
    }

    override fun accept(state: Any?) {
        bindState(state as ClassesState?)
    }

    /**
     * A null state clears the list and hides both the list and the empty layout.
     */
    fun bindState(state: ClassesState?) {
        val upcomingClasses = state?.classes.orEmpty()
        val upcomingClassesItems = upcomingClasses.map {
            val id = it.details.id
            // The header of each item is dropped before it is shown in the tile.
            UpcomingClassesItem(id, it.issue(state?.classRatingEnabled == true, true)?.copy(header = null))
        }
        classItems.update(upcomingClassesItems)
        val upcomingClassesRecycler = binding.upcomingClassesRecycler as RecyclerView
        // Required because classItems is changed in place; without it the recycler keeps showing
        // old rows.
        upcomingClassesRecycler.adapter?.notifyDataSetChanged()
        (binding.upcomingClassesLayout as LinearLayout).visibility =
            if (state != null && state.classesEnabled && upcomingClassesItems.isNotEmpty()) View.VISIBLE else View.GONE
        (binding.noUpcomingClassesLayout as LinearLayout).visibility =
            if (state != null && state.classesEnabled && upcomingClassesItems.isEmpty()) View.VISIBLE else View.GONE
        // Right padding of 60 px (not dp) lets the next card peek in when more than one class is
        // listed; clipToPadding is off so it stays visible.
        val hasMultipleItems = classItems.size > 1
        if (hasMultipleItems) {
            upcomingClassesRecycler.setPadding(0, 0, 60, 0)
        } else {
            upcomingClassesRecycler.setPadding(0, 0, 0, 0)
        }
    }

    companion object {
        const val initialCount = 0
    }
}
