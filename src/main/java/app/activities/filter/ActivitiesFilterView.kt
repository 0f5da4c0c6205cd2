/*
 * Shows the activity types with ticks as a view that is also its own state and event hub. accept
 * copies an ActivityTypeList into the adapter's list and redraws it. A tap sends the whole new
 * selection as an ActivitiesFilterRequest and leaves the ticks as they are; they change only when
 * a new state comes back.
 */
package app.activities.filter

import activities.ActivitiesFilterRequest
import activities.ActivityTypeItem
import activities.ActivityTypeList
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.model.StateEventHub
import app.quanovio.AdapterBuilder
import app.quanovio.update
import app.support.ItemViewHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.profile.activities.filter.ActivitiesFilterActivity
import events.EventSubject

/**
 * The activities filter (layout activities_filter_screen): each activity type with a tick; a tap ticks or unticks
 * it, and the timeline then shows the ticked types.
 */
@SuppressLint("ViewConstructor")
class ActivitiesFilterView(activity: ActivitiesFilterActivity) : LinearLayout(activity, null), StateEventHub {

    override val eventS = EventSubject<Any>()

    private val types = arrayListOf<ActivityTypeItem>()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.activities_filter_screen, this, true)
        requireViewById<RecyclerView>(R.id.activityTypesList).also {
            AdapterBuilder.setup(it)
            it.adapter = AdapterBuilder.build(types, false) { parent ->
                TypeHolder(LayoutInflater.from(context).inflate(R.layout.item_checkable, parent, false))
            }
        }
    }

    val toolbar: Toolbar get() = requireViewById(R.id.toolbar)

    override fun accept(state: Any?) {
        // A state of any other type throws ClassCastException.
        types.update((state as ActivityTypeList).items)
        requireViewById<RecyclerView>(R.id.activityTypesList).adapter?.notifyDataSetChanged()
    }

    private inner class TypeHolder(view: View) : ItemViewHolder<ActivityTypeItem>(view) {
        override fun bind(item: ActivityTypeItem) {
            // Each type's name comes from its string resource.
            itemView.requireViewById<TextView>(R.id.itemName).setText(item.type.nameRes)
            itemView.requireViewById<CheckBox>(R.id.itemCheckbox).isChecked = item.isSelected
            itemView.setOnClickListener {
                // Lists every type that would be ticked after this tap: the tapped one, matched by
                // id, flips, and the rest keep their state. Example: with A ticked and B and C
                // not, a tap on B sends [A, B] and a tap on A sends an empty list.
                val chosen = types.filter { (it.id == item.id) != it.isSelected }.map { it.type.value }
                eventS.accept(ActivitiesFilterRequest(chosen))
            }
        }
    }
}
