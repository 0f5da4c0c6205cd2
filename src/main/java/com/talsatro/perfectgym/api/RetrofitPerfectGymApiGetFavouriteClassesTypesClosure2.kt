/*
 * Converts one FavouriteClassesTypeGoApiDto into a DbFavouriteClassType by delegating to
 * asFavouriteClassType(); being an object, it keeps no state and one instance serves every call.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbFavouriteClassType
import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteClassesTypeGoApiDto

internal object RetrofitPerfectGymApiGetFavouriteClassesTypesClosure2 : (FavouriteClassesTypeGoApiDto) -> DbFavouriteClassType {
    override operator fun invoke(favouriteClassType: FavouriteClassesTypeGoApiDto) = favouriteClassType.asFavouriteClassType()
}
