/*
 * Adapts Service.getClassesRatings to a (String, Long) function, passing both arguments through in
 * order and returning the service's Single untouched.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClassRatingGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClassesRatingsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ClassRatingGoApiDto>>> {
    override fun invoke(text: String, number: Long): Single<ApiEnvelope<List<ClassRatingGoApiDto>>> =
        service.getClassesRatings(text, number)
}
