/*
 * Singleton with no state that turns one ClassTypeTagGoApiDto into a DbClassesTypeTag by
 * delegating to asClassesTypeTag.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClassesTypeTag
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassTypeTagGoApiDto

internal object RetrofitPerfectGymApiGetClassesTypeTagsClosure2 : (ClassTypeTagGoApiDto) -> DbClassesTypeTag {
    override fun invoke(dto: ClassTypeTagGoApiDto): DbClassesTypeTag = dto.asClassesTypeTag()
}
