/*
 * A stateless singleton that converts one class-visit DTO into a DbClassesVisit through
 * asClassesVisit, so it can be passed wherever that mapping function type is expected.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClassesVisit
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassVisitGoApiDto

internal object RetrofitPerfectGymApiGetClassesVisitsClosure2 : (ClassVisitGoApiDto) -> DbClassesVisit {
    override fun invoke(
        dto: ClassVisitGoApiDto
    ): DbClassesVisit {
        return dto.asClassesVisit()
    }
}
