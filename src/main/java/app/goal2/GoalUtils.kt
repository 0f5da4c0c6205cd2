/*
 * Links goal types to the names of tracked activities and filters tracking services by those
 * names. A service qualifies when any of its activity configurations has a type name among the
 * goal type's names.
 */
package app.goal2

import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.GoalType
import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations

object GoalUtils {

    /** The names of the tracked activities that count towards a goal of [type] (as State reads them). */
    fun activityNames(type: GoalType): List<String> = when (type) {
        // A distance goal matches several names, one for each distance activity type.
        GoalType.DISTANCE -> ActivityType.DISTANCE_ACTIVITY_TYPES.map { it.value }
        // Calories and steps share the daily activities name, so a service set up for daily
        // activities qualifies for either goal.
        GoalType.CALORIES, GoalType.STEPS -> listOf(ActivityType.DAILY_ACTIVITIES.value)
        GoalType.CLUB_VISIT -> listOf(ActivityType.CLUB_VISIT.value)
    }

    /** The tracking services that have a configuration for an activity that counts towards [type]. */
    fun servicesForGoalType(trackingServices: List<TrackingServiceWithConfigurations>, type: GoalType) =
            trackingServices.filter { service -> service.activitiesConfigurations.any { it.type.name in activityNames(type) } }
}

/** Kotlin's form of Java's String.concat, as the wizard's view calls it. */
internal fun String.concat(other: String) = this + other
