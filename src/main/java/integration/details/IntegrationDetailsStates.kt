/*
 * Builds an IntegrationDetailsState from a service with its configurations, with both flags false
 * unless given.
 */
package integration.details

import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations

fun TrackingServiceWithConfigurations.stateOf(
    isInProgress: Boolean = false,
    isDisconnectDialogVisible: Boolean = false,
) = IntegrationDetailsState(
    trackingService,
    activitiesConfigurations,
    isInProgress,
    isDisconnectDialogVisible,
)
