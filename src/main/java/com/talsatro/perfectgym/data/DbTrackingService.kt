/*
 * Immutable record of a tracking service and its display assets.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

/**
 * connectionDetails may be null, while every other field is non-null.
 */
data class DbTrackingService(
        override val id: Long,
        val timestamp: Long,
        val isDeleted: Boolean,
        val type: String,
        val description: String,
        val connectionDetails: TrackingServiceConnectionDetails?,
        val color: String,
        val iconUrl: String,
        val logoUrl: String
) : Identifiable
