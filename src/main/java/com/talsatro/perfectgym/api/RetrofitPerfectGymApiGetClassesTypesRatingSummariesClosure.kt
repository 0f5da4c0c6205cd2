/*
 * Adapts Service.getClassesTypesRatingSummaries to a (String, Long) function, forwarding both
 * arguments in order and returning the Single the service yields, with no mapping applied here.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeRatingSummaryGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClassesTypesRatingSummariesClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ClassTypeRatingSummaryGoApiDto>>> {
    override fun invoke(text: String, number: Long): Single<ApiEnvelope<List<ClassTypeRatingSummaryGoApiDto>>> =
        service.getClassesTypesRatingSummaries(text, number)
}
