package app.goal2

import com.talsatro.perfectgym.data.TrackingService

/**
 * A tracking service row was tapped.
 */
data class OpenServiceAction(val trackingService: TrackingService)
