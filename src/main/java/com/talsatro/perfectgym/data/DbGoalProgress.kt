/*
 * Stores an activityValue for one iteration of the goal referenced by goalId.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbGoalProgress(
    override val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val goalId: Long,
    val iteration: Long,
    val activityValue: Int,
) : Identifiable
