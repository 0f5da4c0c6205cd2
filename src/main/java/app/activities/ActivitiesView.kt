/*
 * Shows the activities timeline as a view that is also its own state and event hub. States arrive
 * through accept, which stores the units, copies the rows into the adapter's list and sets the
 * empty and refreshing views. Row taps and pulls go out through eventS. Rows read units when they
 * are bound, so accept must store the units before it notifies the adapter, or rows redraw in the
 * old system.
 */
package app.activities

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.StateEventHub
import app.quanovio.AdapterBuilder
import app.quanovio.findActivityType
import app.quanovio.formatDateLong3
import app.quanovio.formatStat
import app.quanovio.getActivityDate
import app.quanovio.update
import app.support.ItemViewHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.data.TimelineActivityWithStats
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.profile.activities.ActivitiesActivity
import events.EventSubject

/**
 * The activities timeline (layout activities_screen): the member's activities with their stats, newest first; a
 * pull reloads them, a tap on one opens its details.
 */
@SuppressLint("ViewConstructor")
class ActivitiesView(activity: ActivitiesActivity) : LinearLayout(activity, null), StateEventHub {

    override val eventS = EventSubject<Any>()

    /**
     * The adapter is built over this same list object, so rows change only through accept's update
     * followed by the notify.
     */
    private val activities = arrayListOf<TimelineActivityWithStats>()
    /**
     * Metric applies until the first state arrives, and any row bound before then uses it.
     */
    private var units = UnitSystem.METRIC

    init {
        orientation = VERTICAL
        // With attachToRoot set to true, the screen's views go under this layout, so
        // requireViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.activities_screen, this, true)
        requireViewById<RecyclerView>(R.id.activitiesList).also {
            AdapterBuilder.setup(it)
            // The holder is an inner class, so it can read units and send to eventS.
            it.adapter = AdapterBuilder.build(activities, false) { parent ->
                ActivityHolder(LayoutInflater.from(context).inflate(R.layout.activity_item, parent, false))
            }
        }
        // A pull only sends Refresh; the spinner stops when a later state has isBusy set to false.
        refreshLayout.setOnRefreshListener { eventS.accept(ActivitiesEvent.Refresh) }
    }

    val toolbar: Toolbar get() = requireViewById(R.id.toolbar)

    val bottomNavigation: BottomNavigationBar get() = requireViewById(R.id.bottomNavigation)

    private val refreshLayout: SwipeRefreshLayout get() = requireViewById(R.id.activitiesRefresh)

    override fun accept(state: Any?) {
        // Any other state type throws ClassCastException.
        state as ActivitiesState
        units = state.units
        activities.update(state.items)
        // Every row is redrawn, so a change of units reaches rows whose item stayed the same.
        requireViewById<RecyclerView>(R.id.activitiesList).adapter?.notifyDataSetChanged()
        // The empty message shows only when no rows remain and nothing is loading, so it stays
        // hidden during a load.
        requireViewById<View>(R.id.activitiesEmpty).isVisible = activities.isEmpty() && !state.isBusy
        refreshLayout.isRefreshing = state.isBusy
    }

    private inner class ActivityHolder(view: View) : ItemViewHolder<TimelineActivityWithStats>(view) {
        override fun bind(item: TimelineActivityWithStats) {
            bindActivity(itemView, item, units)
            // The listener captures this item, so a recycled holder sends the id of the item it
            // was bound to last.
            itemView.setOnClickListener { eventS.accept(ActivitiesEvent.OpenActivity(item.id)) }
        }
    }
}

/** Fills an activity's type, icon, date and stats (layout activity_item; the details screen's head too). */
fun bindActivity(view: View, item: TimelineActivityWithStats, units: UnitSystem) {
    // Works on any view with these ids; a missing id throws from requireViewById.
    val type = item.activity.findActivityType()
    view.requireViewById<ImageView>(R.id.activityIcon).setImageResource(type.icon)
    view.requireViewById<TextView>(R.id.activityName).setText(type.nameRes)
    view.requireViewById<TextView>(R.id.activityDate).text = item.getActivityDate().formatDateLong3()
    // Stats that format to null are dropped and the rest are joined by three spaces. Example:
    // values "a", null and "b" show as "a   b".
    view.requireViewById<TextView>(R.id.activityStats).text = item.stats.mapNotNull { it.formatStat(units) }.joinToString("   ")
}
