/*
 * Holds one activity configuration: a trackingServiceActivityId, an isTurnedOn flag, and the usual
 * id, timestamp and deletion flag.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TrackingServiceActivityConfigurationGoApiDto(
    val accountId: Long,
    val trackingServiceActivityId: Long,
    val isTurnedOn: Boolean,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean
)
