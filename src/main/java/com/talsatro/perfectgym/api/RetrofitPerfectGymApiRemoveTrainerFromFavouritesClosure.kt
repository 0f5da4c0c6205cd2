/*
 * Forwards a token and TrainerFavouriteParams unchanged to service.removeTrainerFromFavourites. As
 * a function-typed class, it can be passed wherever that function shape is expected.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.TrainerFavouriteParams
import io.reactivex.Completable

internal class RetrofitPerfectGymApiRemoveTrainerFromFavouritesClosure(private val service: Service) :
    (String, TrainerFavouriteParams) -> Completable {

    override fun invoke(token: String, params: TrainerFavouriteParams): Completable =
        service.removeTrainerFromFavourites(token, params)
}
