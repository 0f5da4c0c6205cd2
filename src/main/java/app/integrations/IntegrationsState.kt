/*
 * Immutable screen state: every tracking service, connected or not, plus whether loading is in
 * progress.
 */
package app.integrations

import com.talsatro.perfectgym.data.TrackingService

data class IntegrationsState(
    val trackingServices: List<TrackingService>,
    val isInProgress: Boolean
) {
    override fun toString(): String = "State(trackingServices=$trackingServices, isInProgress=$isInProgress)"
}
