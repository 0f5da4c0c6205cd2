/*
 * Wraps the service call named getRemotePaymentPlans as a (token, id) function, returning its
 * Single of enveloped PaymentPlanGoApiDto list untouched.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.PaymentPlanGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetPaymentPlansClosure(private val service: Service)
    : (String, Long) -> Single<ApiEnvelope<List<PaymentPlanGoApiDto>>> {
    override operator fun invoke(token: String, id: Long) = service.getRemotePaymentPlans(token, id)
}
