/*
 * Describes one tracking service; the three auth fields may be null, and connection state is a
 * flag plus an id.
 */
package com.talsatro.perfectgym.data

data class TrackingService(
    val id: Long,
    val type: String,
    val description: String,
    val authMethod: String?,
    val authUrl: String?,
    val redirectUrl: String?,
    val color: String,
    val iconUrl: String,
    val logoUrl: String,
    val isConnected: Boolean,
    val connectionId: Long
)
