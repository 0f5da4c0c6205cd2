/*
 * Holds a single success flag read from a JSON response.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConnectTrackingServiceGoApiDto(
  val isSuccess: Boolean
)
