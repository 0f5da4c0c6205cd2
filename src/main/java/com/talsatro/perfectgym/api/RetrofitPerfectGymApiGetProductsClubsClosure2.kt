/*
 * Stateless singleton converting a product-club DTO into a DbProductClub through asProductClub.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbProductClub
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductClubGoApiDto

object RetrofitPerfectGymApiGetProductsClubsClosure2 : (ProductClubGoApiDto) -> DbProductClub by ProductClubGoApiDto::asProductClub
