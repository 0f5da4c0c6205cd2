/*
 * Wraps one tracking service connection id as a Moshi-serialized object.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisconnectServiceParams(
  val trackingServiceConnectionId: Long
)
