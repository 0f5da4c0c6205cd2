/*
 * Stateless singleton mapping a perfect score level DTO to its DbPerfectScoreLevel form through
 * asPerfectScoreLevel.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreLevelGoApiDto

object RetrofitPerfectGymApiGetPerfectScoreLevelsClosure2 : (PerfectScoreLevelGoApiDto) -> DbPerfectScoreLevel by PerfectScoreLevelGoApiDto::asPerfectScoreLevel
