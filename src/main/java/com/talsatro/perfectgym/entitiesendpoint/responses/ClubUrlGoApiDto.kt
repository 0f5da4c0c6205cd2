/*
 * Holds one club link record read from JSON, with MediaType limiting the link kind to a fixed set
 * of names.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClubUrlGoApiDto(
  val clubId: Long,
  val mediaType: MediaType,
  val url: String,
  val companyId: Long,
  val id: Long,
  val timestamp: Long,
  val isDeleted: Boolean
) {
  @Suppress("EnumNaming")
  enum class MediaType(val value: String) {
    @Json(name = "Facebook") facebook("Facebook"),
    @Json(name = "Twitter") twitter("Twitter"),
    @Json(name = "LinkedIn") linkedIn("LinkedIn"),
    @Json(name = "YouTube") youTube("YouTube"),
    @Json(name = "Pinterest") pinterest("Pinterest"),
    @Json(name = "Instagram") instagram("Instagram"),
    @Json(name = "Foursquare") foursquare("Foursquare"),
    @Json(name = "Blog") blog("Blog"),
    @Json(name = "GooglePlus") googlePlus("GooglePlus"),
    @Json(name = "GoogleMaps") googleMaps("GoogleMaps");
  }
}
