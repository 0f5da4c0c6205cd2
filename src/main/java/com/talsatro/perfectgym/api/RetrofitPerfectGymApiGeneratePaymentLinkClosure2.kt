/*
 * Stateless singleton function that converts one payment-link DTO into a
 * GeneratePaymentLinkResponse by calling asGeneratePaymentLinkResult on it.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.GeneratePaymentLinkResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.GeneratePaymentLinkGoApiDto

internal object RetrofitPerfectGymApiGeneratePaymentLinkClosure2 : (GeneratePaymentLinkGoApiDto) -> GeneratePaymentLinkResponse by { it.asGeneratePaymentLinkResult() }
