/*
 * Wraps Service.addClubToFavourites as a (token, params) function returning a Completable. Callers
 * get completion or an error, but no response body.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.ClubFavouriteParams
import io.reactivex.Completable

internal class RetrofitPerfectGymApiAddClubToFavouritesClosure(private val service: Service) :
        (String, ClubFavouriteParams) -> Completable {

    override operator fun invoke(token: String, params: ClubFavouriteParams): Completable {
        return service.addClubToFavourites(token, params)
    }
}
