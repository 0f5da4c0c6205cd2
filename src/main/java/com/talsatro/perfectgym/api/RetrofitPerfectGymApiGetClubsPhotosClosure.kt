/*
 * Wraps a Service as a three-argument function that forwards an auth header, a last sync time and
 * a club id to getClubsPhotos, returning its Single of enveloped photo DTOs.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClubPhotoGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClubsPhotosClosure(private val service: Service) : (String, Long, Long) -> Single<ApiEnvelope<List<ClubPhotoGoApiDto>>> {

    /**
     * Here the second argument is lastSyncTime and the third is clubId, the opposite of the limits
     * closure. Both are Long, so a swapped call still compiles.
     */
    override operator fun invoke(
        authHeader: String,
        lastSyncTime: Long,
        clubId: Long
    ): Single<ApiEnvelope<List<ClubPhotoGoApiDto>>> {
        return service.getClubsPhotos(authHeader, lastSyncTime, clubId)
    }

}
