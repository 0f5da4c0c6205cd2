/*
 * Converts one TrackingServiceGoApiDto into a DbTrackingService through its asTrackingService
 * extension, as a stateless singleton function object.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbTrackingService
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceGoApiDto

internal object RetrofitPerfectGymApiGetTrackingServicesClosure2 : (TrackingServiceGoApiDto) -> DbTrackingService {
    override fun invoke(dto: TrackingServiceGoApiDto): DbTrackingService = dto.asTrackingService()
}
