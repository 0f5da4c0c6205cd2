/*
 * Forwards VerifyEmailParams to Service.verifyEmail with no bearer value, returning the enveloped
 * DTO for RetrofitPerfectGymApi to check and map.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.VerifyEmailParams
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyEmailGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiVerifyEmailClosure(private val service: Service) :
        (VerifyEmailParams) -> Single<ApiEnvelope<VerifyEmailGoApiDto>> {

    override operator fun invoke(params: VerifyEmailParams) =
            service.verifyEmail(params)
}
