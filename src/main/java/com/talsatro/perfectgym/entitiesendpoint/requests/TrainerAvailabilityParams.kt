/*
 * Request body holding trainer and club IDs plus start and end date-times as strings, serialized
 * by Moshi.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrainerAvailabilityParams (
    val trainerId: Long,
    val clubId: Long,
    val startDateTime: String,
    val endDateTime: String,
)
