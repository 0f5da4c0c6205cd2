/*
 * Singleton function converting one account authorization DTO into an AuthorizeResponse by
 * delegating to asAuthorizeResponse, with no state.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.AuthorizeResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.AccountAuthorizationGoApiDto

internal object RetrofitPerfectGymApiLoginWithEmailClosure2 :
    (AccountAuthorizationGoApiDto) -> AuthorizeResponse by AccountAuthorizationGoApiDto::asAuthorizeResponse
