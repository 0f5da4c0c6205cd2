/*
 * Merges the latest service list and progress flag into an IntegrationsState; argument order
 * matters, and wrong types throw ClassCastException.
 */
package app.integrations

import com.talsatro.perfectgym.data.TrackingService
import io.reactivex.functions.BiFunction

class IntegrationsStateCombiner : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any = IntegrationsState(
        trackingServices = t1 as List<TrackingService>,
        isInProgress = t2 as Boolean
    )
}
