/*
 * Maps JSON objects with the keys timestamp, isDeleted and clubId to and from
 * FavouriteClubGoApiDto. Parsing collects each key into a nullable local while scanning the
 * object, skips unknown keys, and builds the DTO only once the object is closed. Writing emits all
 * three keys in a fixed order, using the adapters obtained from Moshi in the constructor.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavouriteClubGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FavouriteClubGoApiDto>() {

  /**
   * The index of each name here is the value that selectName returns, and it must match the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "isDeleted", "clubId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeleted")

  /**
   * The capacity of 43 comes from 21 prefix characters, 21 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FavouriteClubGoApiDto").append(')') }

  override fun fromJson(reader: JsonReader): FavouriteClubGoApiDto {
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    var clubId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws immediately, unlike an absent key, which is caught only after
        // the loop.
        0 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        1 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
            "isDeleted", reader)
        2 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId", "clubId",
            reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null, so missingProperty throws here and names
    // that key.
    return FavouriteClubGoApiDto(
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
            reader),
        isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted",
            reader),
        clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FavouriteClubGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("clubId")
    longAdapter.toJson(writer, value_.clubId)
    writer.endObject()
  }
}
