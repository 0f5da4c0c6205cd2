/*
 * Wraps Service.completeLogInWithTwoFactor as a (token, params) function. It passes the token and
 * TwoFactorCodeParams straight through and returns the ApiEnvelope of AccountAuthorizationGoApiDto
 * without mapping it.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.TwoFactorCodeParams
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiCompleteLogInWithTwoFactorClosure(private val service: Service) :
        (String, TwoFactorCodeParams) -> Single<ApiEnvelope<AccountAuthorizationGoApiDto>> {

    override operator fun invoke(token: String, params: TwoFactorCodeParams): Single<ApiEnvelope<AccountAuthorizationGoApiDto>> {
        return service.completeLogInWithTwoFactor(token, params)
    }
}
