/*
 * Builds the personal-training slots list: an adapter over a caller-owned list with one row
 * layout. Helpers set a vertical layout, replace the items, and format dates, times and durations
 * for display and screen readers, mostly by forwarding to other helpers.
 */
package app.quanovio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.ItemViewHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.WithLocalStartEndDateTime
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * The personal-training slots list's adapter over a list that the screen updates in place: each
 * item gets the row that [rowFactory] makes on training_slot_item.
 */
@Suppress("UNCHECKED_CAST")
fun List<Any>.createAdapter(hasStableIds: Boolean, rowFactory: (View) -> ItemViewHolder<*>) =
    object : RecyclerView.Adapter<ItemViewHolder<Any>>() {
        // Sits in init because stable ids can't be changed once the adapter has observers.
        init { setHasStableIds(hasStableIds) }

        override fun getItemCount() = this@createAdapter.size

        // Ids come from each item's hashCode, so with stable ids on, the items must have distinct
        // hash codes; equal items would share an id.
        override fun getItemId(position: Int) = this@createAdapter[position].hashCode().toLong()

        // Every row uses training_slot_item whatever the view type; because the cast is unchecked,
        // the factory's holder must accept any item in the list.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            rowFactory(LayoutInflater.from(parent.context).inflate(R.layout.training_slot_item, parent, false)) as ItemViewHolder<Any>

        override fun onBindViewHolder(holder: ItemViewHolder<Any>, position: Int) = holder.bind(this@createAdapter[position])
    }

/** Lays the list out vertically. */
fun RecyclerView.attachRecyclerListeners() {
    // Replaces any layout manager the list had.
    layoutManager = LinearLayoutManager(context)
}

/** Replaces the list's items with [items]. */
fun <T> MutableList<T>.updateList(items: List<T>) = ListUpdater.update(this, items)

/** The time part of a toolbar's date, e.g. "09:30". */
fun LocalDateTime.getDateForToolbar(): String = formatTimeHhMm()

/** A date as read out, e.g. "Monday, 14 December 2026". */
fun LocalDate.displayDate(): String = wcagFormatDate()

/** A training's length as read out. */
fun WithLocalStartEndDateTime.displayDurationForWcag(): String = formatDuration()

/** A time as read out, e.g. "9:30". */
fun LocalTime.toLocalizedTimeString(): String = legacyDisplayTimeWithHourUnits(this)
