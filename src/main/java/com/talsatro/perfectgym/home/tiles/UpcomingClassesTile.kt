/*
 * Lists the member's upcoming booked classes in a horizontal, snapping list, or shows an
 * empty-state layout with a button for booking a class. The constructor inflates the layout,
 * checks four required views, binds the recycler to the shared classItems list and maps button
 * clicks to SignUpClick. bindState filters the incoming classes, builds one box model per class,
 * updates classItems and refreshes the adapter. It then toggles the list and empty layouts and
 * adjusts the end padding. classItems must be updated before notifyDataSetChanged, because the
 * adapter reads that same list.
 */
package com.talsatro.perfectgym.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.StateEventHub
import bindings.Callback
import androidx.recyclerview.widget.LinearSnapHelper
import com.talsatro.perfectgym.widget.SadButton
import androidx.recyclerview.widget.DividerItemDecoration
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject as EventRelay
import app.classes.ClassesState
import app.classes.UpcomingClassesItem
import com.talsatro.perfectgym.classes.QuanoVioBoxView
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.support.subscribeWith
import ui.ViewFinder
import app.trainer3.throttledClicks
import util.bindAdapter
import app.quanovio.buildBoxModel
import util.update

class UpcomingClassesTile : FrameLayout, StateEventHub {
    /**
     * Receives both SignUpClick from the button and each row's clickEvent.
     */
    override val eventS = EventRelay<Event>()
    /**
     * Handed to the adapter in the constructor; bindState changes it through update rather than
     * reassigning it, so the adapter keeps reading the same list.
     */
    private val classItems = ArrayList<UpcomingClassesItem>()
    //region View references
    private val binding: Callback
    //endregion

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        // The static View.inflate attaches the layout to this tile.
        inflate(context, R.layout.home_upcoming_classes_tile, this)

        // Every view of the layout has to be present, otherwise the tile cannot be built
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val bookAClassButton = requireChild<SadButton>(R.id.bookAClassButton)
        val noUpcomingClassesLayout = requireChild<LinearLayout>(R.id.noUpcomingClassesLayout)
        val upcomingClassesLayout = requireChild<LinearLayout>(R.id.upcomingClassesLayout)
        val upcomingClassesRecycler = requireChild<RecyclerView>(R.id.upcomingClassesRecycler)
        binding = Callback(bookAClassButton, noUpcomingClassesLayout, upcomingClassesLayout, upcomingClassesRecycler)
        bookAClassButton.throttledClicks().map { UpcomingClassesEvent.SignUpClick }.subscribeWith(eventS)
        // Rows use the upcoming_classes_item layout and are filled by bindUpcomingClassesItem.
        upcomingClassesRecycler.bindAdapter(classItems, R.layout.upcoming_classes_item, ::bindUpcomingClassesItem)
        // After a fling the list settles with the nearest card snapped into place.
        LinearSnapHelper().attachToRecyclerView(upcomingClassesRecycler)
        upcomingClassesRecycler.setRecyclerListener { }
        upcomingClassesRecycler.addItemDecoration(DividerItemDecoration(context, RecyclerView.HORIZONTAL))
        // With clipping off, cards draw into the right padding set by bindState.
        upcomingClassesRecycler.setClipToPadding(false)
    }

    override fun accept(state: Any?) {
        bindState(state as ClassesState?)
    }

    fun bindState(state: ClassesState?) {
        // A null state or null classes gives an empty list; entries of any other class type are
        // dropped.
        val upcomingClasses = state?.classes.orEmpty().filterIsInstance<FullQuanoVioWithBookings>()
        val upcomingClassesItems = upcomingClasses.map {
            val id = it.details.id
            // The rating flag is true only when the state exists and enables rating. The header is
            // cleared, and the box model may be null because of the safe call.
            UpcomingClassesItem(id, it.buildBoxModel(state?.classRatingEnabled == true, true)?.copy(header = null))
        }
        classItems.update(upcomingClassesItems)
        val upcomingClassesRecycler = binding.upcomingClassesRecycler as RecyclerView
        // Refreshes the whole list, since update gives the adapter no per-item change information.
        upcomingClassesRecycler.adapter?.notifyDataSetChanged()
        (binding.upcomingClassesLayout as LinearLayout).visibility =
            if (state != null && state.classesEnabled && upcomingClassesItems.isNotEmpty()) View.VISIBLE else View.GONE
        (binding.noUpcomingClassesLayout as LinearLayout).visibility =
            if (state != null && state.classesEnabled && upcomingClassesItems.isEmpty()) View.VISIBLE else View.GONE
        // More than one item gets 60 px of right padding: 2 items give 60, 1 item gives 0.
        val hasMultipleItems = classItems.size > 1
        if (hasMultipleItems) {
            upcomingClassesRecycler.setPadding(0, 0, 60, 0)
        } else {
            upcomingClassesRecycler.setPadding(0, 0, 0, 0)
        }
    }

    /** Fills one row of the list, a class box, with its class (the row binder that ReceiverFunctionAdapter's kind 11 was). */
    private fun bindUpcomingClassesItem(itemView: View, item: UpcomingClassesItem) {
                // The row root must be a QuanoVioBoxView or the cast throws. Each bind subscribes
                // that box's clicks to emit the item's clickEvent.
                itemView.let {
                    val boxView = it as QuanoVioBoxView
                    boxView.layoutParams.width = MATCH_PARENT
                    boxView.render(item.boxState)
                    boxView
                        .throttledClicks()
                        .map { item.clickEvent }
                        .subscribeWith(eventS)
                }
                itemView.layoutParams.height = MATCH_PARENT
    }

    companion object {
        const val initialCount = 0
    }
}
