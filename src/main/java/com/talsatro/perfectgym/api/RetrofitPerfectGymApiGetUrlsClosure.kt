/*
 * Each call forwards its string and two long arguments, in order, to service.getUrls unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClubUrlGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetUrlsClosure(private val service: Service) :
    (String, Long, Long) -> Single<ApiEnvelope<List<ClubUrlGoApiDto>>> by service::getUrls
