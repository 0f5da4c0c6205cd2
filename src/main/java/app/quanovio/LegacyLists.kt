/*
 * Builds the booked trainings list: an adapter that reads a caller-owned list live and picks a row
 * layout per item. Small helpers lay the list out, replace its items, and format times, durations
 * and dates for display and accessibility. Changing the list shows nothing on screen until the
 * adapter is notified.
 */
package app.quanovio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.ItemViewHolder
import booking.cancel.ui.DayHeaderViewHolder
import booking.cancel.ui.DayItem
import booking.cancel.ui.ListItem
import com.perfectgym.perfectgymgo2.oktopus.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.LocalDate
import com.talsatro.perfectgym.data.WithLocalStartEndDateTime

/**
 * The booked trainings list's adapter over a list that the screen updates in place: a day (DayItem)
 * gets a day header row, every other item the row that [rowFactory] makes on booked_training_item.
 */
fun legacyCreateAdapter(items: List<ListItem>, hasStableIds: Boolean, rowFactory: (View) -> ItemViewHolder<ListItem>) =
    object : RecyclerView.Adapter<ItemViewHolder<ListItem>>() {
        // Runs before the adapter is attached; stable ids then come from each item's id, so days
        // and trainings must not share an id.
        init { setHasStableIds(hasStableIds) }

        override fun getItemCount() = items.size

        override fun getItemId(position: Int) = items[position].id

        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
        // directly.
        override fun getItemViewType(position: Int) =
            if (items[position] is DayItem) R.layout.day_item else R.layout.booked_training_item

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<ListItem> {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return if (viewType == R.layout.day_item) DayHeaderViewHolder(view) else rowFactory(view)
        }

        // The holder's type matches the item's, because both follow getItemViewType for the same
        // position.
        override fun onBindViewHolder(holder: ItemViewHolder<ListItem>, position: Int) = holder.bind(items[position])
    }

/** Lays the list out vertically. */
fun RecyclerView.legacySetUpFor() {
    // Replaces any layout manager the list already had.
    layoutManager = LinearLayoutManager(context)
}

/** Replaces the list's items with [items]. */
infix fun <T> MutableList<T>.legacyUpdateTo(items: List<T>) = ListUpdater.update(this, items)

/** A start time as read out, e.g. "9:30". */
fun legacyDisplayTimeWithHourUnits(time: LocalTime): String = time.format(DateTimeFormatter.ofPattern("H:mm"))

/** A training's length as shown on its row. */
fun legacyWrapTrainingDuration(training: WithLocalStartEndDateTime) = training.formatDuration()

/** A date as read out, e.g. "Monday, 14 December 2026". */
fun LocalDate.wcagFormatDate(): String =
    format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", app.model.AppProviders.provideLocale()))
