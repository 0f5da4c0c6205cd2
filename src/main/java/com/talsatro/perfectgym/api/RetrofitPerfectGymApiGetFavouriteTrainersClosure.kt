/*
 * Exposes Service.getFavouriteTrainers as a (token, id) function; the returned Single carries an
 * envelope of FavouriteInstructorGoApiDto items, and this class adds nothing to it.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.FavouriteInstructorGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetFavouriteTrainersClosure(private val service: Service)
    : (String, Long) -> Single<ApiEnvelope<List<FavouriteInstructorGoApiDto>>> {
    override operator fun invoke(token: String, id: Long) = service.getFavouriteTrainers(token, id)
}
