package com.talsatro.perfectgym.entitiesendpoint.requests

import moshi.JsonClass

/**
 * Request body identifying one timeline element to delete.
 */
@JsonClass(generateAdapter = true)
data class DeleteTimelineElementParams(
  val timelineElementId: Long
)
