/*
 * Pairs an integer count with the id of the club it belongs to.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClubWhoIsInCountGoApiDto(
  val count: Int,
  val clubId: Long
)
