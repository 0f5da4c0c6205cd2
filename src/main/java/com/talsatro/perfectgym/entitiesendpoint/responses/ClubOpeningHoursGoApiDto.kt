/*
 * Holds one club opening-hours record read from JSON through a generated Moshi adapter. Only
 * openTwentyFourSeven has a default, so the JSON may leave it out.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClubOpeningHoursGoApiDto(
  val clubId: Long,
  val dayOfWeekOrHoliday: String,
  val isClosed: Boolean,
  val openFrom: String?,
  val openUntil: String?,
  val companyId: Long,
  val id: Long,
  val timestamp: Long,
  val isDeleted: Boolean,
  val openTwentyFourSeven: Boolean? = null
) {

  enum class DayOfWeekOrHoliday(val value: String) {
    @Json(name = "Sunday")
    sunday("Sunday"),
    @Json(name = "Monday")
    monday("Monday"),
    @Json(name = "Tuesday")
    tuesday("Tuesday"),
    @Json(name = "Wednesday")
    wednesday("Wednesday"),
    @Json(name = "Thursday")
    thursday("Thursday"),
    @Json(name = "Friday")
    friday("Friday"),
    @Json(name = "Saturday")
    saturday("Saturday"),
    @Json(name = "Holiday")
    holiday("Holiday"),
  }

}
