/*
 * Combines the goal being built with the available tracking services, units, progress flag and
 * input errors, and works out which wizard title to show. displayTitleRes first uses
 * isTrackingConfigured and hasMatchingActivities to reject setups with no usable tracking. It then
 * checks whether the activity the goal needs is turned on, and only after that picks a title from
 * which goal fields are already filled.
 */
package app.goal2

import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.GoalType
import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations
import com.talsatro.perfectgym.data.Units
import com.perfectgym.perfectgymgo2.oktopus.R

data class State(
        val goalData: GoalData,
        val trackingServices: List<TrackingServiceWithConfigurations>,
        val units: Units,
        val isInProgress: Boolean,
        val errors: ProfileInputs
) {
    /**
     * Worked example: with a DISTANCE goal, no activity type and a service that has a distance
     * activity, no activity name is derived, so the check is skipped and the activity-type title
     * is returned.
     */
    fun displayTitleRes() =
            if (!isTrackingConfigured() || !hasMatchingActivities()) {
                R.string.android_goal_wizard_fullscreen_dialog_tag
            } else {
                val dataType = goalData.type
                val activityType = goalData.activityType
                val trackingServiceId = goalData.trackingServiceId
                // Steps and calories both need the "DailyActivity" configuration; distance needs
                // the chosen activity's value, and all other cases skip the turned-on check.
                val trackingActivitiesName = when {
                    dataType == GoalType.STEPS -> "DailyActivity"
                    dataType == GoalType.CALORIES -> "DailyActivity"
                    dataType == GoalType.DISTANCE && activityType != null -> activityType.value
                    else -> null
                }
                // The lambda is invoked as the right operand of &&, so it runs only when an
                // activity name was derived.
                val activityNotTurnedOn = trackingActivitiesName != null && {
                    if (trackingServiceId != null) {
                        // The !! throws NullPointerException when no listed service has the chosen
                        // id.
                        val trackingService = trackingServices.firstOrNull { it.trackingService?.id == trackingServiceId }!!
                        val activitiesConfigurations = trackingService.activitiesConfigurations.filter { it.type.name == trackingActivitiesName }
                        // The activity counts as off when the service has no configuration of that
                        // type or none of them is turned on.
                        activitiesConfigurations.isEmpty() || activitiesConfigurations.none { it.isTurnedOn }
                    } else {
                        // With no service chosen, configurations from all services are pooled, so
                        // one enabled configuration anywhere is enough.
                        val hasActivitiesConfigured = trackingServices.flatMap { it.activitiesConfigurations }.filter { it.type.name == trackingActivitiesName }
                        hasActivitiesConfigured.isEmpty() || hasActivitiesConfigured.none { it.isTurnedOn }
                    }
                }.invoke()
                if (activityNotTurnedOn) {
                    R.string.android_goal_wizard_fullscreen_dialog_tag
                } else {
                    // Branch order matters: any non-distance type goes to details, distance with
                    // an activity goes to details, distance alone asks for an activity type, and
                    // no type at all asks for a type.
                    when {
                        dataType != null && dataType != GoalType.DISTANCE -> R.string.android_goal_wizard_details_title
                        activityType != null -> R.string.android_goal_wizard_details_title
                        dataType == GoalType.DISTANCE -> R.string.android_goal_wizard_activity_type_title
                        else -> R.string.android_goal_wizard_type_title
                    }
                }
            }

    /**
     * Goal types other than these three, including a null type, always pass; for example, CALORIES
     * with an empty service list gives false.
     */
    fun isTrackingConfigured() =
            !(listOf(GoalType.DISTANCE, GoalType.CALORIES, GoalType.STEPS).contains(goalData.type)) || trackingServices.isNotEmpty()

    fun hasMatchingActivities(): Boolean {
        val activitiesConfigurations = trackingServices.flatMap { it.activitiesConfigurations }
        val dataType = goalData.type
        val activityType = goalData.activityType

        // Calories and any other type fall through to true here, though displayTitleRes still
        // checks DailyActivity for calories.
        return when {
            dataType == GoalType.DISTANCE && activityType != null ->
                activitiesConfigurations.any { it.type.name == activityType.value }
            dataType == GoalType.DISTANCE -> {
                // The known distance activity values are compared by string against each
                // configuration's type name.
                val distanceActivityTypes = ActivityType.DISTANCE_ACTIVITY_TYPES.map { type -> type.value }
                activitiesConfigurations.any { distanceActivityTypes.contains(it.type.name) }
            }
            dataType == GoalType.STEPS -> {
                activitiesConfigurations.any { it.type.name == "DailyActivity" }
            }
            else -> true
        }
    }
}
