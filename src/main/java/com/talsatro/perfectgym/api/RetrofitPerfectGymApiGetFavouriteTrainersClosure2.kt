/*
 * Maps a FavouriteInstructorGoApiDto to a DbFavouriteTrainer through asFavouriteTrainer(); the
 * object holds no state, so the same instance can be shared by every caller.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbFavouriteTrainer
import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteInstructorGoApiDto

internal object RetrofitPerfectGymApiGetFavouriteTrainersClosure2 : (FavouriteInstructorGoApiDto) -> DbFavouriteTrainer {
    override operator fun invoke(favouriteTrainer: FavouriteInstructorGoApiDto) = favouriteTrainer.asFavouriteTrainer()
}
