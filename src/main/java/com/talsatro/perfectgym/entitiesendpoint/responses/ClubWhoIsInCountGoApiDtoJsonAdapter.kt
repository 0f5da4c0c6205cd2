/*
 * Converts ClubWhoIsInCountGoApiDto to and from a two-key JSON object. fromJson reads count
 * through an Int adapter and clubId through a Long adapter, ignores any other keys, and throws if
 * either key is absent or null. toJson writes count first, then clubId.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ClubWhoIsInCountGoApiDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClubWhoIsInCountGoApiDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("count", "clubId")

  /**
   * count goes through Moshi's Int adapter, so a JSON number that is not a whole number within Int
   * range fails instead of being narrowed.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "count")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "clubId")

  /**
   * 46 is 21 characters for GeneratedJsonAdapter(, 24 for ClubWhoIsInCountGoApiDto and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ClubWhoIsInCountGoApiDto").append(')') }

  override fun fromJson(reader: JsonReader): ClubWhoIsInCountGoApiDto {
    var count: Int? = null
    var clubId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId", "clubId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For example, {"count": 5} is read through to here without error, and then construction
    // throws missingProperty for clubId.
    reader.endObject()
    return ClubWhoIsInCountGoApiDto(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClubWhoIsInCountGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("clubId")
    longAdapter.toJson(writer, value_.clubId)
    writer.endObject()
  }
}
