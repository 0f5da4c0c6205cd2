/*
 * Adapts Service.getClassesParticipants to a (String, Long) function, handing both arguments over
 * in order and returning the Single the service produces.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClassWhoIsInGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClassesParticipantsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ClassWhoIsInGoApiDto>>> {
    override fun invoke(text: String, number: Long): Single<ApiEnvelope<List<ClassWhoIsInGoApiDto>>> =
        service.getClassesParticipants(text, number)
}
