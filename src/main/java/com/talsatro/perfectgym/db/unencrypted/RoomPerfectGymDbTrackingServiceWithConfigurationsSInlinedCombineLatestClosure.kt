/*
 * Pairs one TrackingService with a configuration list into a TrackingServiceWithConfigurations.
 */
package com.talsatro.perfectgym.db.unencrypted

import com.talsatro.perfectgym.data.ActivityConfiguration
import com.talsatro.perfectgym.data.TrackingService
import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations
import io.reactivex.functions.BiFunction

class RoomPerfectGymDbTrackingServiceWithConfigurationsSInlinedCombineLatestClosure<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        // The configuration list is attached as given, without checking that its entries belong to
        // this service.
        return TrackingServiceWithConfigurations(t1 as TrackingService, t2 as List<ActivityConfiguration>) as R
    }
}
