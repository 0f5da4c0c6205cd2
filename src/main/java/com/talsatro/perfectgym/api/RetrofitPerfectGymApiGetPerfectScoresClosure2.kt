/*
 * Stateless singleton that converts one perfect score element DTO into a DbPerfectScore via
 * asPerfectScore.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbPerfectScore
import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreElementGoApiDto

object RetrofitPerfectGymApiGetPerfectScoresClosure2 : (PerfectScoreElementGoApiDto) -> DbPerfectScore by PerfectScoreElementGoApiDto::asPerfectScore
