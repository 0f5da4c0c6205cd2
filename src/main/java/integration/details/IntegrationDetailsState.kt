/*
 * Immutable screen state: an optional tracking service, its activity configurations, a progress
 * flag and whether the disconnect confirmation is showing.
 */
package integration.details

import com.talsatro.perfectgym.data.ActivityConfiguration
import com.talsatro.perfectgym.data.TrackingService

data class IntegrationDetailsState(
    val trackingService: TrackingService?,
    val activitiesConfigurations: List<ActivityConfiguration>,
    val isInProgress: Boolean,
    val isDisconnectDialogVisible: Boolean,
) {

    /**
     * Printed as State(...) rather than under the class name.
     */
    override fun toString(): String =
        "State(trackingService=$trackingService, activitiesConfigurations=$activitiesConfigurations, isInProgress=$isInProgress, isDisconnectDialogVisible=$isDisconnectDialogVisible)"
}
