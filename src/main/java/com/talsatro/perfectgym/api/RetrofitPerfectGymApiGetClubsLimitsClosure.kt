/*
 * Wraps a Service as a three-argument function that forwards an auth header, a club id and a last
 * sync time to getClubsLimits and returns its Single unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClubLimitGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetClubsLimitsClosure(private val service: Service) : (String, Long, Long) -> Single<ApiEnvelope<List<ClubLimitGoApiDto>>> {

    /**
     * The two Long arguments stay in the same order on the way through: club id, then last sync
     * time.
     */
    override operator fun invoke(
        authHeader: String,
        clubId: Long,
        lastSyncTime: Long
    ): Single<ApiEnvelope<List<ClubLimitGoApiDto>>> {
        return service.getClubsLimits(authHeader, clubId, lastSyncTime)
    }

}
