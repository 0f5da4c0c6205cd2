/*
 * Binds one ActivityConfiguration row: a checkbox shows whether the configuration is turned on,
 * and a text view shows a localized activity-type label. Clicks on the whole row go to the
 * screen's event relay. The constructor looks up the row's views once and throws if any is
 * missing. bind then runs again for each item the row shows.
 */
package integration.details

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.viewbinding.ViewBindings
import app.goal2.ListItemFunction
import app.metrics.Callback
import app.model.AppProviders
import app.support.ActivityHolder
import app.support.BindableViewHolder
import app.support.subscribeWith
import io.reactivex.internal.operators.observable.ObservableMap
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.data.ActivityConfiguration
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceActivityGoApiDto.ActivityType
import com.perfectgym.perfectgymgo2.oktopus.R

class ActivityConfigurationViewHolder(
    private val screen: IntegrationDetailsView,
    itemView: View
) : BindableViewHolder(itemView) {

    /**
     * Holds the row's root layout, checkbox and name view, which bind reads as layout, checkBox
     * and nameView.
     */
    private val binding: Callback

    init {
        val view0 = itemView as LinearLayout
        val view1 = ViewBindings.findChildViewById<AppCompatCheckBox>(itemView, R.id.activityConfigurationItemCheckbox)
            ?: missingView(R.id.activityConfigurationItemCheckbox)
        val view2 = ViewBindings.findChildViewById<TextView>(itemView, R.id.activityConfigurationItemName)
            ?: missingView(R.id.activityConfigurationItemName)
        this.binding = Callback(view0, view1, view2, 16)
    }

    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

    /**
     * The item must be an ActivityConfiguration; anything else throws ClassCastException.
     */
    override fun bind(item: Any) {
        val configuration = item as ActivityConfiguration
        // fromString gets the enum's name. A null result leaves key null, so the label falls back
        // to the raw type name.
        var string = ActivityType.fromString(configuration.type.name)
        var key = if (string == null) null else when (string) {
            ActivityType.classVisit -> R.string.glossary_activity_type_class_visit
            ActivityType.clubVisit -> R.string.android_perfect_score_your_points_club_visits
            ActivityType.cycling -> R.string.glossary_activity_type_cycling
            ActivityType.dailyActivity -> R.string.glossary_activity_type_daily_activity
            ActivityType.running -> R.string.glossary_activity_type_running
            ActivityType.swimming -> R.string.glossary_activity_type_swimming
            else -> throw NoWhenBranchMatchedException()
        }
        binding.nameView.text = key?.let {
            AppProviders.ensureInitialized()
            // Strings resolve against the current activity when there is one, else against the
            // application.
            val context: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            context.getString(it, *emptyArray<Any>())
        } ?: configuration.type.name
        binding.checkBox.isChecked = configuration.isTurnedOn
        // Each throttled row click is mapped through SwitchFunction case 1. That case runs
        // ListItemFunction over this configuration, casts the result to ListItem and forwards it
        // to the screen's eventS.
        ObservableMap(
            binding.layout.throttledClicks(),
            SwitchFunction(1, ListItemFunction(10, configuration)),
        ).subscribeWith(screen.eventS)
    }
}
