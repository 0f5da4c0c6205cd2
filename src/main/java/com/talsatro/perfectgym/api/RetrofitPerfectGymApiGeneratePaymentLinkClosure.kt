/*
 * Exposes service.generatePaymentLink as a plain function value: invoking it passes the String and
 * params through unchanged and returns the service's Single.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.perfectgym.entitiesendpoint.responses.GeneratePaymentLinkGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGeneratePaymentLinkClosure(private val service: Service) : (String, GeneratePaymentLinkParams) -> Single<ApiEnvelope<GeneratePaymentLinkGoApiDto>> by service::generatePaymentLink
