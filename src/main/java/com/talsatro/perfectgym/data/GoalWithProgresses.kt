/*
 * Groups one Goal with its list of GoalProgress entries, which may be empty.
 */
package com.talsatro.perfectgym.data

data class GoalWithProgresses(
    val goal: Goal,
    val progresses: List<GoalProgress>,
)
