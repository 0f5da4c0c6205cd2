/*
 * Converts one GoalGoApiDto to a DbGoal by calling asGoal(); the object keeps no state.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbGoal
import com.talsatro.perfectgym.entitiesendpoint.responses.GoalGoApiDto

internal object RetrofitPerfectGymApiGetGoalsClosure2 : (GoalGoApiDto) -> DbGoal {
    override operator fun invoke(goal: GoalGoApiDto) = goal.asGoal()
}
