/*
 * Stateless singleton converting a product category DTO into a DbProductCategory through
 * asProductCategory.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbProductCategory
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductCategoryGoApiDto

object RetrofitPerfectGymApiGetProductsCategoriesClosure2 : (ProductCategoryGoApiDto) -> DbProductCategory by ProductCategoryGoApiDto::asProductCategory
