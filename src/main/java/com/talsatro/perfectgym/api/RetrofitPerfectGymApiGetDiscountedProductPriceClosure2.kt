/*
 * A stateless singleton that converts one discounted price DTO into a DiscountedProductPrice
 * through asDiscountedPrice. The result type does not carry the Db prefix the other mappers use.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DiscountedProductPrice
import com.talsatro.perfectgym.entitiesendpoint.responses.DiscountedCProductPriceGoApiDto

internal object RetrofitPerfectGymApiGetDiscountedProductPriceClosure2 : (DiscountedCProductPriceGoApiDto) -> DiscountedProductPrice {
    override fun invoke(
        dto: DiscountedCProductPriceGoApiDto
    ): DiscountedProductPrice {
        return dto.asDiscountedPrice()
    }
}
