/*
 * Singleton function mapping a tracking service connection DTO to a DbTrackingServiceConnection by
 * delegating to asTrackingServiceConnection; it holds no state.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.data.DbTrackingServiceConnection
import com.talsatro.perfectgym.entitiesendpoint.responses.TrackingServiceConnectionGoApiDto

internal object RetrofitPerfectGymApiGetTrackingServicesConnectionsClosure2 :
    (TrackingServiceConnectionGoApiDto) -> DbTrackingServiceConnection by TrackingServiceConnectionGoApiDto::asTrackingServiceConnection
