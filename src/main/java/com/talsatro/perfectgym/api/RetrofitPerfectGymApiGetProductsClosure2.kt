/*
 * Stateless singleton mapping one product DTO to a DbProduct via asProduct.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbProduct
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductGoApiDto

object RetrofitPerfectGymApiGetProductsClosure2 : (ProductGoApiDto) -> DbProduct by ProductGoApiDto::asProduct
