/*
 * Holds one club photo record, with a generated Moshi adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClubPhotoGoApiDto(
  val clubId: Long,
  val photoUrl: String,
  val companyId: Long,
  val id: Long,
  val timestamp: Long,
  val isDeleted: Boolean
)
