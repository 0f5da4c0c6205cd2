/*
 * Wraps Service.addClassesTypeToFavourites as a (token, params) function. The Completable it
 * returns signals only completion or an error, with no result value.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.ClassesTypeFavouriteParams
import io.reactivex.Completable

internal class RetrofitPerfectGymApiAddClassesTypeToFavouritesClosure(private val service: Service) :
        (String, ClassesTypeFavouriteParams) -> Completable {

    override operator fun invoke(token: String, params: ClassesTypeFavouriteParams): Completable {
        return service.addClassesTypeToFavourites(token, params)
    }
}
