/*
 * Adapts Service to a (String, Long) function: each call passes the authorization string and area
 * unchanged to getRequestToken and returns its Single envelope of one DTO.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.GetRequestTokenGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetRequestTokenForOAuth1ServiceClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<GetRequestTokenGoApiDto>> {
    override fun invoke(authorization: String, area: Long): Single<ApiEnvelope<GetRequestTokenGoApiDto>> = service.getRequestToken(authorization, area)
}
