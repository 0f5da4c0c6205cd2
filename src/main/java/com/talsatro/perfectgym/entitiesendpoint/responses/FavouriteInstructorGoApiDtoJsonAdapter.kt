/*
 * Reads and writes FavouriteInstructorGoApiDto as a JSON object with the keys instructorId,
 * isDeleted and timestamp. fromJson matches each key against a fixed option list and stores the
 * value in a nullable local. It skips names it does not know, then requires every field before it
 * calls the constructor. toJson writes the three fields back in that same order and rejects a null
 * value.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavouriteInstructorGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FavouriteInstructorGoApiDto>() {

  /**
   * selectName returns the index in this list, so 0 is instructorId, 1 is isDeleted and 2 is
   * timestamp. Reordering the list would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("instructorId", "isDeleted",
      "timestamp")

  /**
   * This adapter is shared by instructorId and timestamp, since both are Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "instructorId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeleted")

  /**
   * The capacity of 49 is 21 prefix characters plus the 27-character type name plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("FavouriteInstructorGoApiDto").append(')') }

  override fun fromJson(reader: JsonReader): FavouriteInstructorGoApiDto {
    var instructorId: Long? = null
    var isDeleted: Boolean? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that is not in options yields -1. For example, an extra key "note" is skipped
      // together with its value, and parsing continues.
      when (reader.selectName(options)) {
        0 -> instructorId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructorId",
            "instructorId", reader)
        1 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
            "isDeleted", reader)
        2 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return FavouriteInstructorGoApiDto(
        instructorId = instructorId ?: throw Util.missingProperty("instructorId", "instructorId", reader),
        isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted",
            reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
            reader)
    )
  }

  /**
   * A null value throws a NullPointerException instead of writing JSON null. A caller that needs
   * nulls has to wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: FavouriteInstructorGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instructorId")
    longAdapter.toJson(writer, value_.instructorId)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
