/*
 * Shows the classes waiting for a rating as a list grouped by day, or an empty-state group when
 * there are none. State arrives through accept and is turned into date headers and class items.
 * Those items go into the list the adapter reads, and then the whole adapter is refreshed. Every
 * row gets the shared event subject, so row events leave through eventS.
 */
package com.talsatro.perfectgym.classes.rating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.GroupRecyclerBinding
import app.classes.rating.ClassDateHeader
import app.classes.rating.ClassListItem
import app.classes.rating.ClassesState
import app.quanovio.AdapterBuilder
import app.quanovio.DateUtils2
import app.quanovio.ListUpdater
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.StateEventHub
import app.views.inflate
import com.perfectgym.perfectgymgo2.oktopus.R

internal class RateClassList(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), StateEventHub {

    private val eventSubject = EventSubject<RateClassListEvent>()

    /**
     * This is the one list object given to the adapter; it is never reassigned, so updates must go
     * through it.
     */
    private val items = mutableListOf<Any>()

    /**
     * Inflates the layout into this view and checks that the empty-state image and title exist,
     * but keeps only the group and the recycler.
     */
    private val binding = run {
        inflate(R.layout.class_rate_list, true)
        requireChild<ImageView>(R.id.classesToRateEmptyImage)
        requireChild<TextView>(R.id.classesToRateEmptyTitle)
        val group = requireChild<Group>(R.id.noClassesToRateView)
        val recycler = requireChild<RecyclerView>(R.id.rateClassRecycler)
        GroupRecyclerBinding(group, recycler)
    }.apply {
        // The adapter is built once over items, and each row it creates receives eventSubject.
        recyclerView.adapter = AdapterBuilder.build(
            items,
            true,
            { parent -> RateClassRow(parent, eventSubject) },
        )
    }

    // Looks up a required child view, failing when the layout lacks it
    private fun <T : View> requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    /**
     * A null state shows the empty view, and a state of any other type throws ClassCastException.
     */
    override fun accept(state: Any?) {
        showClasses(state as ClassesState?)
    }

    private fun showClasses(state: ClassesState?) {
        // Insert a date header before the first class of each day
        val classes = state?.classes ?: emptyList()

        val listItems = mutableListOf<Any>()
        // For example, classes at Mon 9:00, Mon 18:00 and Tue 7:00 give header(Mon), item, item,
        // header(Tue), item. A header is added only when the day changes, so unsorted input would
        // give one day more than one header.
        classes.forEachIndexed { index, rating ->
            if (index == 0 || DateUtils2.dateOnly(classes[index - 1].startDate)
                != DateUtils2.dateOnly(classes[index].startDate)) {
                listItems.add(ClassDateHeader(DateUtils2.dateOnly(rating.startDate)))
            }
            listItems.add(
                ClassListItem(
                    rating.classVisitId,
                    rating.classTag,
                    rating.title,
                    rating.startDate,
                    rating.clubName,
                    rating.rating,
                    rating.isShowingThankYou
                )
            )
        }

        // This is empty only when there are no classes, because every class adds an item.
        val classesEmpty = listItems.isEmpty()

        ListUpdater.update(items, listItems)
        // Redraws every row, with no item animations, after the backing list is updated.
        binding.recyclerView.adapter?.notifyDataSetChanged()

        // Exactly one of the empty-state group and the list is visible.
        binding.group.visibility = if (classesEmpty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (classesEmpty) View.GONE else View.VISIBLE
    }

    override val eventS: EventSource<RateClassListEvent>
        get() = eventSubject
}
