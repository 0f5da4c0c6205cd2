/*
 * A stateless singleton function that converts one class-type rating summary DTO into a
 * DbClassesTypesRatingSummary by calling the DTO's asClassesTypesRatingSummary conversion.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClassesTypesRatingSummary
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeRatingSummaryGoApiDto

internal object RetrofitPerfectGymApiGetClassesTypesRatingSummariesClosure2 : (ClassTypeRatingSummaryGoApiDto) -> DbClassesTypesRatingSummary {
    override fun invoke(
        dto: ClassTypeRatingSummaryGoApiDto
    ): DbClassesTypesRatingSummary {
        return dto.asClassesTypesRatingSummary()
    }
}
