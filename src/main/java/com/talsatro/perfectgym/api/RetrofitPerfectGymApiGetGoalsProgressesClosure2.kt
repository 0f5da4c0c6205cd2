/*
 * Stateless object turning a GoalProgressGoApiDto into a DbGoalProgress, with the field mapping
 * done entirely by asGoalProgress().
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbGoalProgress
import com.talsatro.perfectgym.entitiesendpoint.responses.GoalProgressGoApiDto

internal object RetrofitPerfectGymApiGetGoalsProgressesClosure2 : (GoalProgressGoApiDto) -> DbGoalProgress {
    override operator fun invoke(goalProgress: GoalProgressGoApiDto) = goalProgress.asGoalProgress()
}
