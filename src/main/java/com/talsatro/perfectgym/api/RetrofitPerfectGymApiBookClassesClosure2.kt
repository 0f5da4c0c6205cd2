/*
 * Stateless singleton mapper from BookClassGoApiDto to BookClassesResponse. It hands the whole
 * conversion to the dto's asBookClassesResponse call.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.BookClassesResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.BookClassGoApiDto

internal object RetrofitPerfectGymApiBookClassesClosure2 : (BookClassGoApiDto) -> BookClassesResponse {

    override operator fun invoke(dto: BookClassGoApiDto): BookClassesResponse = dto.asBookClassesResponse()
}
