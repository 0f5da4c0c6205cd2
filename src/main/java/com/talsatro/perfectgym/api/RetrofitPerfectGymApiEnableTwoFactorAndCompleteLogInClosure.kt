/*
 * Turns the receiver's enableTwoFactorAndCompleteLogIn into a (token, TwoFactorCodeParams)
 * function returning its Single of ApiEnvelope<AccountAuthorizationGoApiDto> unchanged. The DTO
 * inside that envelope is exactly the input type of
 * RetrofitPerfectGymApiEnableTwoFactorAndCompleteLogInClosure2.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.TwoFactorCodeParams
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto

import io.reactivex.Single

internal class RetrofitPerfectGymApiEnableTwoFactorAndCompleteLogInClosure(
        private val receiver: Any,
) : (String, TwoFactorCodeParams) -> Single<ApiEnvelope<AccountAuthorizationGoApiDto>> {

    /**
     * The receiver is cast to Service per call, so a wrong receiver type only fails here.
     */
    override fun invoke(token: String, params: TwoFactorCodeParams): Single<ApiEnvelope<AccountAuthorizationGoApiDto>> =
            (receiver as Service).enableTwoFactorAndCompleteLogIn(token, params)
}
