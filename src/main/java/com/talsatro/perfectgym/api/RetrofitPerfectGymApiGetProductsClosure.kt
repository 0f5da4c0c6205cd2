/*
 * Wraps Service.getProducts as a function value of token and club group id, returning the
 * service's Single of an enveloped DTO list.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ProductGoApiDto
import io.reactivex.Single

class RetrofitPerfectGymApiGetProductsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ProductGoApiDto>>> {

    override fun invoke(token: String, clubGroupId: Long): Single<ApiEnvelope<List<ProductGoApiDto>>> =
            service.getProducts(token, clubGroupId)
}
