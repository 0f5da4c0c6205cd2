/*
 * Forwards a token and ClubFavouriteParams unchanged to service.removeClubFromFavourites, exposing
 * that call as a two-argument function that returns the service's Completable.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.ClubFavouriteParams
import io.reactivex.Completable

internal class RetrofitPerfectGymApiRemoveClubFromFavouritesClosure(private val service: Service) :
    (String, ClubFavouriteParams) -> Completable {

    override fun invoke(token: String, params: ClubFavouriteParams): Completable =
        service.removeClubFromFavourites(token, params)
}
