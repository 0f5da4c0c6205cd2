/*
 * Feeds the classes list with two kinds of rows, class entries and day headers, using
 * `FilterEvent` as the diff callback. The view type is the layout resource id itself, so
 * `onCreateViewHolder` inflates `viewType` directly and picks the matching holder. Class holders
 * send click events to `eventHandler`. Every committed list change emits `Unit` on
 * `pendingEvents`.
 */
package app.classes.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.actions.ActionRunner
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.support.accept
import androidx.recyclerview.widget.ListAdapter
import com.perfectgym.perfectgymgo2.oktopus.R

class ClassesAdapter(val context: Context, events: EventSource<Any>)
    : ListAdapter<ClassesListItem, ListViewHolder>(FilterEvent) {

    /**
     * The same relay passed in as `events`, exposed as the target that class rows subscribe their
     * click events to.
     */
    val eventHandler: ActionRunner<Event> = events

    val pendingEvents = EventSubject<Unit>()

    /**
     * Exhaustive over the two row types. A new `ClassesListItem` subtype needs a layout branch
     * here and in `onCreateViewHolder`.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when (item) {
            is ClassesItem -> R.layout.classes_item
            is DayItem -> R.layout.day_item
        }
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            R.layout.classes_item -> ClassItemViewHolder(this, inflater.inflate(viewType, parent, false))
            R.layout.day_item -> DayItemViewHolder(inflater.inflate(viewType, parent, false))
            else -> throw IllegalArgumentException("unsupported viewType: $viewType")
        }
    }

    /**
     * Called after a submitted list has been diffed and made current, so subscribers to
     * `pendingEvents` see the new `currentList`.
     */
    override fun onCurrentListChanged(
        previousList: MutableList<ClassesListItem>,
        currentList: MutableList<ClassesListItem>
    ) {
        pendingEvents accept Unit
    }
}
