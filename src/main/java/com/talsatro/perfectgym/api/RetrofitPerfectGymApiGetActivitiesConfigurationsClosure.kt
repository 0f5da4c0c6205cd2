/*
 * Delegates to service.getActivitiesConfigurations; the String and Long are forwarded unchanged
 * and the Single wraps a list of configuration DTOs in an envelope.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceActivityConfigurationGoApiDto
import io.reactivex.Single

internal class RetrofitPerfectGymApiGetActivitiesConfigurationsClosure(private val service: Service) : (String, Long) -> Single<ApiEnvelope<List<TrackingServiceActivityConfigurationGoApiDto>>> by service::getActivitiesConfigurations
