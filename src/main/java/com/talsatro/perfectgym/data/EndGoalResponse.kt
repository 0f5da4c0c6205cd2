/*
 * Immutable wrapper carrying a single goalId as a Long, compared by value.
 */
package com.talsatro.perfectgym.data

data class EndGoalResponse(
    val goalId: Long
)
