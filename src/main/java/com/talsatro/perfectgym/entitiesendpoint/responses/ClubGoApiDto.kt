/*
 * Holds one club record; description, coordinates and address may be absent, while every other
 * field is required.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClubGoApiDto(
  val companyId: Long,
  val name: String,
  val isHidden: Boolean,
  val id: Long,
  val timestamp: Long,
  val isDeleted: Boolean,
  val description: String? = null,
  val longitude: Double? = null,
  val latitude: Double? = null,
  val address: ClubAddressGoApiDto? = null,
  val qrCodeSuffixConfig: String
) {
  enum class Suffix(val value: String) {
    @Json(name = "EndsWithWindowsNewLine")
    ENDS_WITH_WINDOWS_NEW_LINE("EndsWithWindowsNewLine"),

    @Json(name = "EndsWithoutNewline")
    ENDS_WITHOUT_NEW_LINE("EndsWithoutNewline");

    companion object {
      /**
       * Matches on value and falls back to ENDS_WITH_WINDOWS_NEW_LINE for any unmatched string, so
       * it never throws.
       */
      @JvmStatic
      fun fromValue(value: String): Suffix = Suffix.entries.find { it.value == value } ?: ENDS_WITH_WINDOWS_NEW_LINE
    }
  }
}
