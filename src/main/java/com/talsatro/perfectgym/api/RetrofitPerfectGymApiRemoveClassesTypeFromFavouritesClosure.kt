/*
 * Wraps service.removeClassesTypeFromFavourites as a function value that takes a token and params.
 * It yields a Completable, so callers get only completion or an error and no result value.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.ClassesTypeFavouriteParams
import io.reactivex.Completable

internal class RetrofitPerfectGymApiRemoveClassesTypeFromFavouritesClosure(private val service: Service) :
    (String, ClassesTypeFavouriteParams) -> Completable {

    override fun invoke(token: String, params: ClassesTypeFavouriteParams): Completable =
        service.removeClassesTypeFromFavourites(token, params)
}
