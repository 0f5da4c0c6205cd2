/*
 * Wraps Service.bookClasses as a (token, params) function and returns the ApiEnvelope unchanged.
 * RetrofitPerfectGymApiBookClassesClosure2 is the separate mapper that turns the inner
 * BookClassGoApiDto into a BookClassesResponse.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.BookClassParams
import com.talsatro.perfectgym.entitiesendpoint.responses.BookClassGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiBookClassesClosure(private val service: Service) :
    (String, BookClassParams) -> Single<ApiEnvelope<BookClassGoApiDto>> {

    override operator fun invoke(
        token: String,
        params: BookClassParams
    ): Single<ApiEnvelope<BookClassGoApiDto>> {
        return service.bookClasses(token, params)
    }
}
