/*
 * Request body carrying one goalId, which Moshi maps to and from JSON.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndGoalParam(
    val goalId: Long
)
