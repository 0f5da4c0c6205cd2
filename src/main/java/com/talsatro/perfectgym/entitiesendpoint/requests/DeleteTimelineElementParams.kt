package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

/**
 * Request body identifying one timeline element to delete.
 */
@JsonClass(generateAdapter = true)
data class DeleteTimelineElementParams(
  val timelineElementId: Long
)
