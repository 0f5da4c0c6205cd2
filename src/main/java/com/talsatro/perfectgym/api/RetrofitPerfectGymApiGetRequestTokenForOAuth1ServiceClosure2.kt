/*
 * Converts a GetRequestTokenGoApiDto into a RequestTokenResponse through its
 * asRequestTokenResponse extension, as a stateless singleton function object holding no state.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.RequestTokenResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.GetRequestTokenGoApiDto

internal object RetrofitPerfectGymApiGetRequestTokenForOAuth1ServiceClosure2 : (GetRequestTokenGoApiDto) -> RequestTokenResponse {
    override fun invoke(dto: GetRequestTokenGoApiDto): RequestTokenResponse = dto.asRequestTokenResponse()
}
