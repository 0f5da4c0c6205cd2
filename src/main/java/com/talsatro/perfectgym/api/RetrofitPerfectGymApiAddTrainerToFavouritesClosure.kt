/*
 * Wraps Service.addTrainerToFavourites as a (token, params) function. The returned Completable
 * carries only success or failure, never a result value.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.TrainerFavouriteParams
import io.reactivex.Completable

internal class RetrofitPerfectGymApiAddTrainerToFavouritesClosure(private val service: Service) :
        (String, TrainerFavouriteParams) -> Completable {

    override operator fun invoke(token: String, params: TrainerFavouriteParams): Completable {
        return service.addTrainerToFavourites(token, params)
    }
}
