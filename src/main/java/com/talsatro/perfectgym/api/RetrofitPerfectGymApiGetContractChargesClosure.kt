/*
 * Wraps a Service as a function that fetches contract charges through getContractCharges,
 * returning its Single of enveloped charge DTOs.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ContractChargeGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetContractChargesClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<ContractChargeGoApiDto>>> {

    /**
     * The Long argument here is a contract id, not a club id, even though the function type
     * matches the club closures.
     */
    override fun invoke(
        authHeader: String,
        contractId: Long
    ): Single<ApiEnvelope<List<ContractChargeGoApiDto>>> {
        return service.getContractCharges(authHeader, contractId)
    }
}
