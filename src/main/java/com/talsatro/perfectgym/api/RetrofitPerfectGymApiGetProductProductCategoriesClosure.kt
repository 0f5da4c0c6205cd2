/*
 * Turns the service's product-to-category link request into a function of token and club group id,
 * returning the enveloped DTO list unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ProductProductCategoryGoApiDto
import io.reactivex.Single

class RetrofitPerfectGymApiGetProductProductCategoriesClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ProductProductCategoryGoApiDto>>> {

    override fun invoke(token: String, clubGroupId: Long): Single<ApiEnvelope<List<ProductProductCategoryGoApiDto>>> =
            service.getProductProductCategories(token, clubGroupId)
}
