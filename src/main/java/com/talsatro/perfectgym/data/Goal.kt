/*
 * Holds one goal's settings as immutable values; status and period may be Unknown, and endDate and
 * the tracking icon and type may be null.
 */
package com.talsatro.perfectgym.data

data class Goal(
    val id: Long,
    val name: String,
    val status: GoalStatus,
    val targetActivityGoal: DbTargetActivityGoal,
    val goalTimePeriod: GoalPeriod,
    val activityType: DbGoalActivityType,
    val targetValue: Int,
    val startDate: String,
    val endDate: String?,
    val trackingServiceIconUrl: String?,
    val trackingServiceType: String?
)
