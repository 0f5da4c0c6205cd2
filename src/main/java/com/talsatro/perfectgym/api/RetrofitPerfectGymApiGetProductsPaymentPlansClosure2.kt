/*
 * Stateless singleton mapping a product payment plan DTO to a DbProductPaymentPlan by delegating
 * to asProductPaymentPlan.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbProductPaymentPlan
import com.talsatro.perfectgym.entitiesendpoint.responses.ProductPaymentPlanGoApiDto

object RetrofitPerfectGymApiGetProductsPaymentPlansClosure2 : (ProductPaymentPlanGoApiDto) -> DbProductPaymentPlan by ProductPaymentPlanGoApiDto::asProductPaymentPlan
