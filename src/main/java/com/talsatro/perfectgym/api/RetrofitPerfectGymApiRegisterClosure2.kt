/*
 * Stateless singleton function that converts an AccountAuthorizationGoApiDto to an
 * AuthorizeResponse by calling the DTO's asAuthorizeResponse.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.AuthorizeResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto

internal object RetrofitPerfectGymApiRegisterClosure2 : (AccountAuthorizationGoApiDto) -> AuthorizeResponse {

    override fun invoke(dto: AccountAuthorizationGoApiDto): AuthorizeResponse = dto.asAuthorizeResponse()
}
