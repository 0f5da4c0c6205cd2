/*
 * Shows one activity's details as a view that is also its own state and event hub. accept takes an
 * ActivityDetailsViewState, hides the content until an activity is present and rebuilds the stat
 * rows on each state. A pull goes out through eventS as DetailsRequested, and a confirmed delete
 * as DeleteRequested.
 */
package app.activities.details

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.ActivityDetailsViewState
import app.model.DeleteRequested
import app.model.DetailsRequested
import app.model.StateEventHub
import app.refresh.ClubContracts
import app.quanovio.findActivityType
import app.quanovio.formatDateLong3
import app.quanovio.formatStat
import app.quanovio.getActivityDate
import app.quanovio.getActivityTypeName
import app.quanovio.iconResFor
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.data.TimelineActivityWithStats
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.profile.activities.details.ActivityDetailsActivity
import events.EventSubject

/**
 * The details of one activity (layout activity_details_screen): its type, date, tracker and each stat with its
 * label; a pull reloads it, and delete, once confirmed, deletes it.
 */
@SuppressLint("ViewConstructor")
class ActivityDetailsPresenter(activity: ActivityDetailsActivity) : LinearLayout(activity, null), StateEventHub {

    override val eventS = EventSubject<Any>()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.activity_details_screen, this, true)
        // A pull asks for the details with ClubContracts; the spinner stops when a later state is
        // no longer busy.
        refreshLayout.setOnRefreshListener { eventS.accept(DetailsRequested(ClubContracts)) }
        requireViewById<Button>(R.id.deleteActivityButton).setOnClickListener {
            // Delete asks first. Only the positive button sends DeleteRequested, and the negative
            // button just closes the dialog.
            AlertDialog.Builder(context)
                .setMessage(R.string.android_activities_details_delete_confirmation)
                .setPositiveButton(R.string.android_activities_details_delete) { _, _ -> eventS.accept(DeleteRequested) }
                .setNegativeButton(R.string.glossary_cancel, null)
                .show()
        }
    }

    val toolbar: Toolbar get() = requireViewById(R.id.toolbar)

    val bottomNavigation: BottomNavigationBar get() = requireViewById(R.id.bottomNavigation)

    private val refreshLayout: SwipeRefreshLayout get() = requireViewById(R.id.activityDetailsRefresh)

    override fun accept(state: Any?) {
        state as ActivityDetailsViewState
        // The activity comes wrapped in a ValueHolder. A null holder and a null value both give
        // null, which hides the content.
        val item = (state.activity as ValueHolder<*>?)?.value as TimelineActivityWithStats?
        refreshLayout.isRefreshing = state.isBusy
        requireViewById<View>(R.id.activityDetailsContent).isVisible = item != null
        // Delete stays disabled while nothing is shown or a delete is pending, so a delete can't
        // be asked for again while one is in progress.
        requireViewById<Button>(R.id.deleteActivityButton).isEnabled = item != null && !state.isDeletePending
        // With no activity, the earlier texts and stat rows stay in place but hidden.
        if (item == null) return
        val type = item.activity.findActivityType()
        requireViewById<ImageView>(R.id.activityIcon).setImageResource(type.icon)
        requireViewById<TextView>(R.id.activityName).setText(type.nameRes)
        requireViewById<TextView>(R.id.activityDate).text = item.getActivityDate().formatDateLong3()
        requireViewById<TextView>(R.id.activityService).text = item.activity.serviceType
        val stats = requireViewById<LinearLayout>(R.id.activityStatsList)
        // Rows are rebuilt on every state, and removing the old ones first keeps the stats from
        // piling up.
        stats.removeAllViews()
        for (stat in item.stats) {
            // A stat that formats to null gets no row. units is cast to Units, which throws for
            // any other type, and only its length is used.
            val value = stat.formatStat((state.units as Units).length) ?: continue
            // With attachToRoot set to false, the row takes the list's layout params without being
            // added; addView adds it once its texts are set.
            val row = LayoutInflater.from(context).inflate(R.layout.activity_stat_item, stats, false)
            // A stat with no icon keeps the layout's default image.
            stat.iconResFor()?.let { row.requireViewById<ImageView>(R.id.statIcon).setImageResource(it) }
            row.requireViewById<TextView>(R.id.statName).text = stat.getActivityTypeName()
            row.requireViewById<TextView>(R.id.statValue).text = value
            stats.addView(row)
        }
    }
}
