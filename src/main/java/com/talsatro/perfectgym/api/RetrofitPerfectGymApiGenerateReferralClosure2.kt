/*
 * Stateless mapper converting a GenerateReferralGoApiDto into a GenerateReferralResponse with
 * asGenerateReferralResponse.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.GenerateReferralResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.GenerateReferralGoApiDto

internal object RetrofitPerfectGymApiGenerateReferralClosure2 : (GenerateReferralGoApiDto) -> GenerateReferralResponse by { it.asGenerateReferralResponse() }
