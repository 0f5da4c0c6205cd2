/*
 * Adapts the service's product categories request into a function of token and club group id,
 * passing the enveloped list through without conversion.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ProductCategoryGoApiDto
import io.reactivex.Single

class RetrofitPerfectGymApiGetProductsCategoriesClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ProductCategoryGoApiDto>>> {

    override fun invoke(token: String, clubGroupId: Long): Single<ApiEnvelope<List<ProductCategoryGoApiDto>>> =
            service.getProductsCategories(token, clubGroupId)
}
