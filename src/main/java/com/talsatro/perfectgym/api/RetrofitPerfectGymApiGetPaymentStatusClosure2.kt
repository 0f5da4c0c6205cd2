/*
 * Stateless singleton that maps a payment status DTO to a PaymentStatus by delegating invoke to
 * asPaymentStatus.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.entitiesendpoint.responses.PaymentStatusGoApiDto

object RetrofitPerfectGymApiGetPaymentStatusClosure2 : (PaymentStatusGoApiDto) -> PaymentStatus by PaymentStatusGoApiDto::asPaymentStatus
