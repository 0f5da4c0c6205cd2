/*
 * Stateless singleton mapper that converts one TagGoApiDto into a DbClassesTag through
 * asClassesTag.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClassesTag
import com.talsatro.perfectgym.entitiesendpoint.responses.TagGoApiDto

internal object RetrofitPerfectGymApiGetClassesTagsClosure2 : (TagGoApiDto) -> DbClassesTag {
    override fun invoke(dto: TagGoApiDto): DbClassesTag = dto.asClassesTag()
}
