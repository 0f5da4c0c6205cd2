/*
 * Adapts Service to a (String, Long) function: each call passes the token and area unchanged to
 * getRemoteAccounts and returns that Single envelope untouched.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.RemoteAccountGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetRemoteAccountsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<RemoteAccountGoApiDto>>> {
    override fun invoke(token: String, area: Long): Single<ApiEnvelope<List<RemoteAccountGoApiDto>>> = service.getRemoteAccounts(token, area)
}
