/*
 * Wraps service.updateAccount as a two-argument function value. The token and UpdateAccountParams
 * go through unchanged, and the Single of the enveloped UpdateAccountGoApiDto comes back as
 * returned.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.perfectgym.entitiesendpoint.responses.UpdateAccountGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiUpdateAccountClosure(private val service: Service) :
    (String, UpdateAccountParams) -> Single<ApiEnvelope<UpdateAccountGoApiDto>> {

    override fun invoke(token: String, params: UpdateAccountParams): Single<ApiEnvelope<UpdateAccountGoApiDto>> =
        service.updateAccount(token, params)
}
