/*
 * Wraps Service.bookTorreRex as a (token, params) function that returns the service's Single of
 * ApiEnvelope untouched and does no unwrapping or mapping itself.
 * RetrofitPerfectGymApiBookTorreRexClosure2 maps the inner BookTorreRexGoApiDto.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.BookTorreRexParams
import com.talsatro.perfectgym.entitiesendpoint.responses.BookTorreRexGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiBookTorreRexClosure(private val service: Service) :
    (String, BookTorreRexParams) -> Single<ApiEnvelope<BookTorreRexGoApiDto>> {

    override operator fun invoke(
        token: String,
        params: BookTorreRexParams
    ): Single<ApiEnvelope<BookTorreRexGoApiDto>> {
        return service.bookTorreRex(token, params)
    }
}
