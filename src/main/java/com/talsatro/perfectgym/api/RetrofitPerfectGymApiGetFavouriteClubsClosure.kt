/*
 * Adapts Service to a (token, id) function type: invoke forwards both arguments to
 * getFavouriteClubs and returns the resulting Single unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteClubGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetFavouriteClubsClosure(private val service: Service)
    : (String, Long) -> Single<ApiEnvelope<List<FavouriteClubGoApiDto>>> {
    override operator fun invoke(token: String, id: Long) = service.getFavouriteClubs(token, id)
}
