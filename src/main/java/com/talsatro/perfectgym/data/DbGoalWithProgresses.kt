/*
 * Pairs a Goal with a list of DbGoalProgress records.
 */
package com.talsatro.perfectgym.data

data class DbGoalWithProgresses(
    val goal: Goal,
    val progresses: List<DbGoalProgress>,
)
