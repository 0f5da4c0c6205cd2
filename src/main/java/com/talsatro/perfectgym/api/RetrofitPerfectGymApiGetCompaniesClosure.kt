/*
 * Wraps a Service as a function from an auth header and a club id to getCompanies, returning its
 * Single of enveloped company DTOs as is.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.CompanyGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetCompaniesClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<CompanyGoApiDto>>> {

    override fun invoke(
        authHeader: String,
        clubId: Long
    ): Single<ApiEnvelope<List<CompanyGoApiDto>>> {
        return service.getCompanies(authHeader, clubId)
    }
}
