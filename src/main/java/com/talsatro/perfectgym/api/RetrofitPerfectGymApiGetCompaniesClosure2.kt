/*
 * A stateless singleton mapping function that converts a company DTO into a DbCompany by
 * delegating to asCompany.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.entitiesendpoint.responses.CompanyGoApiDto

internal object RetrofitPerfectGymApiGetCompaniesClosure2 : (CompanyGoApiDto) -> DbCompany {
    override fun invoke(
        dto: CompanyGoApiDto
    ): DbCompany {
        return dto.asCompany()
    }
}
