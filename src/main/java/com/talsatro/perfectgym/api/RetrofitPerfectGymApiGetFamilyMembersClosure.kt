/*
 * Wraps a Service as a two-argument function that passes an auth header and a contract id to
 * getFamilyMembers and returns its Single of enveloped family-member DTOs unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.FamilyMemberGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetFamilyMembersClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<FamilyMemberGoApiDto>>> {

    override fun invoke(
        authHeader: String,
        contractId: Long
    ): Single<ApiEnvelope<List<FamilyMemberGoApiDto>>> {
        return service.getFamilyMembers(authHeader, contractId)
    }

}
