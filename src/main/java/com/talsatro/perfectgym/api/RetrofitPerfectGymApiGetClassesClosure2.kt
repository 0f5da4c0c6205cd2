/*
 * Stateless singleton that converts one ClassGoApiDto into DbClasses through asClasses on each
 * call.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClasses
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassGoApiDto

internal object RetrofitPerfectGymApiGetClassesClosure2 : (ClassGoApiDto) -> DbClasses {
    override fun invoke(dto: ClassGoApiDto): DbClasses = dto.asClasses()
}
