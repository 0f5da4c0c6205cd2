/*
 * Three required Long ids and a startDate string, serialized by a generated Moshi adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookTorreRexParams(
  val clubId: Long,
  val instructorId: Long,
  val torreRexTypeId: Long,
  val startDate: String
)
