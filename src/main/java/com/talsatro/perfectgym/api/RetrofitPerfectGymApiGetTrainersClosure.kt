/*
 * Each call passes its string and two long arguments, in order, straight to service.getTrainers
 * and returns that Single.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.InstructorGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetTrainersClosure(private val service: Service) :
    (String, Long, Long) -> Single<ApiEnvelope<List<InstructorGoApiDto>>> by service::getTrainers
