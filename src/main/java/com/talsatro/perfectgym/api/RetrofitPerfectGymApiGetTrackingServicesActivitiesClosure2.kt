/*
 * Converts one TrackingServiceActivityGoApiDto into a DbTrackingServiceActivity through its
 * asTrackingServiceActivity extension, as a stateless singleton function object holding no state.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbTrackingServiceActivity
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceActivityGoApiDto

internal object RetrofitPerfectGymApiGetTrackingServicesActivitiesClosure2 : (TrackingServiceActivityGoApiDto) -> DbTrackingServiceActivity {
    override fun invoke(dto: TrackingServiceActivityGoApiDto): DbTrackingServiceActivity = dto.asTrackingServiceActivity()
}
