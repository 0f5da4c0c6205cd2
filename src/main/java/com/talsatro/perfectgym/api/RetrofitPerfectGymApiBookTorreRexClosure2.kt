/*
 * Singleton function object mapping BookTorreRexGoApiDto to BookTorreRexResponse. It holds no
 * state, so one instance can be shared across every call.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.BookTorreRexResponse
import com.talsatro.perfectgym.entitiesendpoint.responses.BookTorreRexGoApiDto

internal object RetrofitPerfectGymApiBookTorreRexClosure2 :
    (BookTorreRexGoApiDto) -> BookTorreRexResponse {

    override operator fun invoke(dto: BookTorreRexGoApiDto): BookTorreRexResponse =
        dto.asBookTorreRexResponse()
}
