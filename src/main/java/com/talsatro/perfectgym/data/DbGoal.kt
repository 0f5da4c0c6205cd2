/*
 * Describes a goal as a targetValue for an activity type over a GoalPeriod, with a status, a
 * startDate, an optional endDate and trackingServiceId, and an isDeleted flag.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbGoal(
    override val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val name: String,
    val status: GoalStatus,
    val targetActivityGoal: DbTargetActivityGoal,
    val goalTimePeriod: GoalPeriod,
    val activityType: DbGoalActivityType,
    val targetValue: Int,
    val startDate: String,
    val endDate: String?,
    val trackingServiceId: Long?,
) : Identifiable
