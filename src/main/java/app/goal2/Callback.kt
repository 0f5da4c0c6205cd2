/*
 * Defines the goal wizard's choice events under one sealed base, each event carrying the value
 * chosen. DismissDialog stands outside that hierarchy.
 */
package app.goal2

import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.GoalType

/** A choice made in the goal wizard: its goal type, its distance activity or its tracking service. */
sealed class Callback

data class GoalTypeEvent(val type: GoalType) : Callback()

data class ActivityTypeEvent(val activityType: ActivityType) : Callback()

data class TrackingServiceEvent(val trackingServiceId: Long) : Callback()

/** The wizard's dialog was closed: the wizard goes back to the goal type step. */
object DismissDialog
