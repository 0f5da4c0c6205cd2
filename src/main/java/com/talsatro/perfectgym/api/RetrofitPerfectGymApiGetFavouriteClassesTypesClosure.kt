/*
 * Wraps the injected Service as a (token, id) function: invoke passes both arguments unchanged to
 * getFavouriteClassesTypes and returns that Single as it is.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteClassesTypeGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetFavouriteClassesTypesClosure(private val service: Service)
    : (String, Long) -> Single<ApiEnvelope<List<FavouriteClassesTypeGoApiDto>>> {
    override operator fun invoke(token: String, id: Long) = service.getFavouriteClassesTypes(token, id)
}
