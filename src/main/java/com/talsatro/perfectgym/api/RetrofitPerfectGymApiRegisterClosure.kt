/*
 * Exposes service.register as a one-argument function value. Unlike the token-taking wrappers, it
 * sends only the sign-up params and returns the service's Single unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.SignUpWithEmailParams
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiRegisterClosure(private val service: Service) :
    (SignUpWithEmailParams) -> Single<ApiEnvelope<AccountAuthorizationGoApiDto>> {

    override fun invoke(params: SignUpWithEmailParams): Single<ApiEnvelope<AccountAuthorizationGoApiDto>> =
        service.register(params)
}
