/*
 * Adapts Service.getAvailableSlots to a five-argument function value, forwarding every argument
 * and returning the service's Single unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TorreRexGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetAvailableSlotsClosure(private val service: Service) : (String, Long, Long, String, String) -> Single<ApiEnvelope<List<TorreRexGoApiDto>>> {
    /**
     * The three Strings and the two Longs share types, so a swapped order would still compile;
     * keep it matching getAvailableSlots.
     */
    override fun invoke(text: String, firstNumber: Long, secondNumber: Long, secondText: String, thirdText: String): Single<ApiEnvelope<List<TorreRexGoApiDto>>> =
        service.getAvailableSlots(text, firstNumber, secondNumber, secondText, thirdText)
}
