/*
 * Stateless object mapping a favourite club from its API DTO to the database type, delegating
 * entirely to FavouriteClubGoApiDto.asFavouriteClub().
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbFavouriteClub
import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteClubGoApiDto

internal object RetrofitPerfectGymApiGetFavouriteClubsClosure2 : (FavouriteClubGoApiDto) -> DbFavouriteClub {
    override operator fun invoke(favouriteClub: FavouriteClubGoApiDto) = favouriteClub.asFavouriteClub()
}
