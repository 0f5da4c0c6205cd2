/*
 * Attaches to each TrackingService the configurations whose trackingServiceId matches its id,
 * preserving the service order.
 */
package com.talsatro.perfectgym.db.unencrypted

import com.talsatro.perfectgym.data.ActivityConfiguration
import com.talsatro.perfectgym.data.TrackingService
import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations
import io.reactivex.functions.BiFunction

class RoomPerfectGymDbTrackingServicesWithConfigurationsSInlinedCombineLatestClosure<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        // Configurations are grouped once by trackingServiceId. For example, configurations for
        // services 1, 1 and 4 and services 1 and 2 give service 1 two entries and service 2 an
        // empty list; those for 4 are dropped.
        return (t2 as List<ActivityConfiguration>).groupBy { it.trackingServiceId }
                .let { configurations ->
                    (t1 as List<TrackingService>).map { service ->
                        TrackingServiceWithConfigurations(service, configurations[service.id] ?: emptyList())
                    }
                } as R
    }
}
