/*
 * Singleton mapper turning a PerfectScoreToSUrlGoApiDto into a PerfectScoreToSLink through its
 * asPerfectScoreToSLink extension.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.PerfectScoreToSLink
import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreToSUrlGoApiDto

internal object RetrofitPerfectGymApiGeneratePerfectScoreToSLinkClosure2 : (PerfectScoreToSUrlGoApiDto) -> PerfectScoreToSLink by { it.asPerfectScoreToSLink() }
