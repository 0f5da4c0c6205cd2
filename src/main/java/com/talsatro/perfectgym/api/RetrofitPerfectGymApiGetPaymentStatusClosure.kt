/*
 * Adapts Service.getPaymentStatus to a (token, reference) function; unlike the list endpoints, the
 * key is a String and the envelope holds one PaymentStatusGoApiDto.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.PaymentStatusGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetPaymentStatusClosure(private val service: Service)
    : (String, String) -> Single<ApiEnvelope<PaymentStatusGoApiDto>> {
    override operator fun invoke(token: String, reference: String) = service.getPaymentStatus(token, reference)
}
