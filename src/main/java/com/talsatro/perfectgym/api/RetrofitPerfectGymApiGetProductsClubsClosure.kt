/*
 * Exposes the service's product-to-club request as a function of token and club group id; the
 * response list is returned unconverted.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ProductClubGoApiDto
import io.reactivex.Single

class RetrofitPerfectGymApiGetProductsClubsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ProductClubGoApiDto>>> {

    override fun invoke(token: String, clubGroupId: Long): Single<ApiEnvelope<List<ProductClubGoApiDto>>> =
            service.getProductsClubs(token, clubGroupId)
}
