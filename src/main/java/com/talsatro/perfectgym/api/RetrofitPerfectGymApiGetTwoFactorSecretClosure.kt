/*
 * Each call passes its single string argument to service.getTwoFactorSecret and returns the
 * resulting Single unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TwoFactorSecretGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetTwoFactorSecretClosure(private val service: Service) :
    (String) -> Single<ApiEnvelope<TwoFactorSecretGoApiDto>> by service::getTwoFactorSecret
