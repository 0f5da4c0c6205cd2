/*
 * Wraps Service.getClassesTags as a (String, Long) function that forwards both arguments and
 * returns the Single from the service unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TagGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClassesTagsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<TagGoApiDto>>> {
    override fun invoke(text: String, number: Long): Single<ApiEnvelope<List<TagGoApiDto>>> =
        service.getClassesTags(text, number)
}
