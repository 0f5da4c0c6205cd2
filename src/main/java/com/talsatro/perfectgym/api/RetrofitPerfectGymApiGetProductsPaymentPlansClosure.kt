/*
 * Adapts Service.getProductPaymentPlans into a function value of token and club group id,
 * returning the enveloped payment plan DTO list as is.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ProductPaymentPlanGoApiDto
import io.reactivex.Single

class RetrofitPerfectGymApiGetProductsPaymentPlansClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ProductPaymentPlanGoApiDto>>> {

    override fun invoke(token: String, clubGroupId: Long): Single<ApiEnvelope<List<ProductPaymentPlanGoApiDto>>> =
            service.getProductPaymentPlans(token, clubGroupId)
}
