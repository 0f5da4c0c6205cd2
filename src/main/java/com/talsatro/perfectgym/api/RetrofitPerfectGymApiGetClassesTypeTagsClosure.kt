/*
 * Adapts Service.getClassesTypeTags to a (String, Long) function, passing both arguments through
 * in order and returning the service's Single unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeTagGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClassesTypeTagsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ClassTypeTagGoApiDto>>> {
    override fun invoke(text: String, number: Long): Single<ApiEnvelope<List<ClassTypeTagGoApiDto>>> =
        service.getClassesTypeTags(text, number)
}
