/*
 * Function value whose invoke forwards its single String argument to service.getPerfectScoreToSUrl
 * and returns the resulting Single unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.PerfectScoreToSUrlGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGeneratePerfectScoreToSLinkClosure(private val service: Service) : (String) -> Single<ApiEnvelope<PerfectScoreToSUrlGoApiDto>> by service::getPerfectScoreToSUrl
