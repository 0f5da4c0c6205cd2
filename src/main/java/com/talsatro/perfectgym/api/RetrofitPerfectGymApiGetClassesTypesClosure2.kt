/*
 * Stateless singleton mapper that converts one ClassTypeGoApiDto into a DbClassesType by calling
 * asClassesType.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClassesType
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeGoApiDto

internal object RetrofitPerfectGymApiGetClassesTypesClosure2 : (ClassTypeGoApiDto) -> DbClassesType {
    override fun invoke(dto: ClassTypeGoApiDto): DbClassesType = dto.asClassesType()
}
