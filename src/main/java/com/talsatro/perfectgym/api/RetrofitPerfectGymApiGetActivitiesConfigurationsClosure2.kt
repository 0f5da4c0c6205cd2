/*
 * Stateless singleton that converts one TrackingServiceActivityConfigurationGoApiDto into a
 * DbActivityConfiguration by delegating to asActivityConfiguration, so it can serve as a mapping
 * function.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbActivityConfiguration
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceActivityConfigurationGoApiDto

internal object RetrofitPerfectGymApiGetActivitiesConfigurationsClosure2 : (TrackingServiceActivityConfigurationGoApiDto) -> DbActivityConfiguration {
    override fun invoke(dto: TrackingServiceActivityConfigurationGoApiDto): DbActivityConfiguration = dto.asActivityConfiguration()
}
