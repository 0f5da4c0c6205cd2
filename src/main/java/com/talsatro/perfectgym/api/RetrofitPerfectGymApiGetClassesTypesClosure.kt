/*
 * Exposes Service.getClassesTypes as a function of one String and two Longs; since both Longs
 * share a type, their order must match the service method's.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClassesTypesClosure(private val service: Service) : (String, Long, Long) -> Single<ApiEnvelope<List<ClassTypeGoApiDto>>> {
    override fun invoke(text: String, firstNumber: Long, secondNumber: Long): Single<ApiEnvelope<List<ClassTypeGoApiDto>>> =
        service.getClassesTypes(text, firstNumber, secondNumber)
}
