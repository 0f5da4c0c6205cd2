/*
 * Stateless singleton that maps one ClassRatingGoApiDto to a DbClassesRating by calling
 * asClassesRating, so it can serve as a mapping function.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbClassesRating
import com.talsatro.perfectgym.entitiesendpoint.responses.ClassRatingGoApiDto

internal object RetrofitPerfectGymApiGetClassesRatingsClosure2 : (ClassRatingGoApiDto) -> DbClassesRating {
    override fun invoke(dto: ClassRatingGoApiDto): DbClassesRating = dto.asClassesRating()
}
