/*
 * Calling this function forwards its String argument to service.generateReferral and hands back
 * the enveloped Single directly.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateReferralGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGenerateReferralClosure(private val service: Service) : (String) -> Single<ApiEnvelope<GenerateReferralGoApiDto>> by service::generateReferral
