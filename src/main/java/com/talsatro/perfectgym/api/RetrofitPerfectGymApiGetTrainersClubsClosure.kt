/*
 * Each call forwards its string and two long arguments, in order, to service.getTrainersClubs,
 * holding no state between calls.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.InstructorClubGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetTrainersClubsClosure(private val service: Service) :
    (String, Long, Long) -> Single<ApiEnvelope<List<InstructorClubGoApiDto>>> by service::getTrainersClubs
