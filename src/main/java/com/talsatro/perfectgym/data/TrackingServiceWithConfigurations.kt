/*
 * The defaults let it be built empty, giving a null service and an empty configuration list.
 */
package com.talsatro.perfectgym.data

data class TrackingServiceWithConfigurations(
    val trackingService: TrackingService? = null,
    val activitiesConfigurations: List<ActivityConfiguration> = listOf()
)
