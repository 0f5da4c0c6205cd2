/*
 * Wraps a Service as a three-argument function that forwards an auth header, a club id and a last
 * sync time to getEquipment and returns its Single of enveloped equipment DTOs.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.ClubEquipmentGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetEquipmentClosure(private val service: Service) : (String, Long, Long) -> Single<ApiEnvelope<List<ClubEquipmentGoApiDto>>> {

    override operator fun invoke(
        authHeader: String,
        clubId: Long,
        lastSyncTime: Long
    ): Single<ApiEnvelope<List<ClubEquipmentGoApiDto>>> {
        return service.getEquipment(authHeader, clubId, lastSyncTime)
    }

}
