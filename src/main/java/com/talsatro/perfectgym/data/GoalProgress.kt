/*
 * Holds an Int activity value for one Long iteration.
 */
package com.talsatro.perfectgym.data

data class GoalProgress(
    val iteration: Long,
    val activityValue: Int,
)
