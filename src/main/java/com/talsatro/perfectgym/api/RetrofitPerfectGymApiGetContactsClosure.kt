/*
 * Wraps a Service as a three-argument function that passes an auth header, a club id and a last
 * sync time to getContacts and returns the resulting Single.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClubContactGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetContactsClosure(private val service: Service) : (String, Long, Long) -> Single<ApiEnvelope<List<ClubContactGoApiDto>>> {

    /**
     * Arguments keep their order on the way to the service: the club id second, the last sync time
     * third.
     */
    override operator fun invoke(
        authHeader: String,
        clubId: Long,
        lastSyncTime: Long
    ): Single<ApiEnvelope<List<ClubContactGoApiDto>>> {
        return service.getContacts(authHeader, clubId, lastSyncTime)
    }

}
