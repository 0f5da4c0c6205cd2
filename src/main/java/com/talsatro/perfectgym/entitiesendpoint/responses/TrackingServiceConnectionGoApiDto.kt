/*
 * Holds one connection record linking an account to a tracking service, with an id, timestamp and
 * deletion flag.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TrackingServiceConnectionGoApiDto(
    val accountId: Long,
    val trackingServiceId: Long,
    val isConnected: Boolean,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean
)
