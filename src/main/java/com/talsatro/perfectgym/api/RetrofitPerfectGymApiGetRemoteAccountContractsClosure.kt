/*
 * Adapts Service to a (String, Long) function: each call passes the token and area unchanged to
 * getRemoteAccountContracts and returns that Single envelope as is.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ContractGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetRemoteAccountContractsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ContractGoApiDto>>> {
    override fun invoke(token: String, area: Long): Single<ApiEnvelope<List<ContractGoApiDto>>> = service.getRemoteAccountContracts(token, area)
}
