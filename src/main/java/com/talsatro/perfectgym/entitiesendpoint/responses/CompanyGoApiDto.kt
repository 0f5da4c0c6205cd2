/*
 * Holds one company record read from JSON; all seven fields are required and non-null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CompanyGoApiDto(
  val name: String,
  val photoUrl: String,
  val isActive: Boolean,
  val id: Long,
  val timestamp: Long,
  val isDeleted: Boolean,
  val isVisibleInUniversal: Boolean
)
