/*
 * Stateless singleton that maps an AccountAuthorizationGoApiDto to an AuthorizeResponse by calling
 * the DTO's asAuthorizeResponse(), with nothing added or checked.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.AuthorizeResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto

internal object RetrofitPerfectGymApiEnableTwoFactorAndCompleteLogInClosure2 : (AccountAuthorizationGoApiDto) -> AuthorizeResponse {

    override fun invoke(p0: AccountAuthorizationGoApiDto): AuthorizeResponse = p0.asAuthorizeResponse()
}
