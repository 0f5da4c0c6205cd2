/*
 * Stateless mapper from PaymentPlanGoApiDto to DbPaymentPlan, delegating the whole conversion to
 * the asRemotePaymentPlan() extension.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbPaymentPlan
import com.talsatro.perfectgym.entitiesendpoint.responses.PaymentPlanGoApiDto

internal object RetrofitPerfectGymApiGetPaymentPlansClosure2 : (PaymentPlanGoApiDto) -> DbPaymentPlan {
    override operator fun invoke(remotePaymentPlan: PaymentPlanGoApiDto) = remotePaymentPlan.asRemotePaymentPlan()
}
