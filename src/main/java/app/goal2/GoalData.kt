/*
 * Holds the goal wizard's partial input, with every field null by default so that a new GoalData
 * means nothing is chosen yet.
 */
package app.goal2

import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.GoalType

data class GoalData(
        val name: String? = null,
        val type: GoalType? = null,
        val activityType: ActivityType? = null,
        val targetValue: Int? = null,
        val trackingServiceId: Long? = null
)
