/*
 * Models the activities filter: items carry each type's tick, and a request carries the chosen
 * type values and builds the event that applies them.
 */
package activities

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ActivityType

/** One activity type of the activities filter, ticked when its activities show. */
data class ActivityTypeItem(val id: Long, val type: ActivityType, val isSelected: Boolean)

/** The activities filter: every type the member can pick; a type not ticked hides its activities. */
data class ActivityTypeList(val items: List<ActivityTypeItem>) {
    /**
     * True once any type is unticked; an empty list gives false.
     */
    val hasFilters: Boolean get() = items.any { !it.isSelected }
}

/** The filter's choice: the activity types to show; [state] is the app event that selects them. */
data class ActivitiesFilterRequest(val types: List<String>) {
    /**
     * A new event is built on each read.
     */
    val state: AppEvent get() = AppEvent.User.Activities.SelectActivityTypes(types)
}
