/*
 * Turns Service.getClasses into a three-argument function value; the String and both Longs go
 * through unchanged and the Single is returned as is.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClassGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClassesClosure(private val service: Service) : (String, Long, Long) -> Single<ApiEnvelope<List<ClassGoApiDto>>> {
    override fun invoke(text: String, firstNumber: Long, secondNumber: Long): Single<ApiEnvelope<List<ClassGoApiDto>>> =
        service.getClasses(text, firstNumber, secondNumber)
}
