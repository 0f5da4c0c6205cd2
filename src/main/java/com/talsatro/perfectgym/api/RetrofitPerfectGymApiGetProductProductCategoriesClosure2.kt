/*
 * Stateless singleton mapping a product-category link DTO into a DbProductProductCategory by
 * delegating invoke to asProductProductCategory.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbProductProductCategory
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductProductCategoryGoApiDto

object RetrofitPerfectGymApiGetProductProductCategoriesClosure2 : (ProductProductCategoryGoApiDto) -> DbProductProductCategory by ProductProductCategoryGoApiDto::asProductProductCategory
