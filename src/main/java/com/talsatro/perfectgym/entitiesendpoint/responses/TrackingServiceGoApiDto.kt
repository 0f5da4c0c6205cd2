package com.talsatro.perfectgym.entitiesendpoint.responses

/**
 * A fitness tracking service the account can connect; connectionDetails is absent for services
 * that need no sign-in.
 */
class TrackingServiceGoApiDto(
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val type: String,
    val description: String,
    val connectionDetails: TrackingServiceConnectionDetailsGoApiDto? = null,
    val color: String,
    val iconUrl: String,
    val logoUrl: String
)
