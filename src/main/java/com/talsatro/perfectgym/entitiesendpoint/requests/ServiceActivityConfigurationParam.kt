/*
 * Request body pairing a required trackingServiceActivityId with a required isTurnedOn flag.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceActivityConfigurationParam(
    val trackingServiceActivityId: Long,
    val isTurnedOn: Boolean
)
