/*
 * Singleton mapper turning an AccountAuthorizationGoApiDto into an AuthorizeResponse via
 * asAuthorizeResponse. It has no fields, so its result depends only on the dto.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.AuthorizeResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto

internal object RetrofitPerfectGymApiCompleteLogInWithTwoFactorClosure2 : (AccountAuthorizationGoApiDto) -> AuthorizeResponse {

    override operator fun invoke(dto: AccountAuthorizationGoApiDto): AuthorizeResponse = dto.asAuthorizeResponse()
}
