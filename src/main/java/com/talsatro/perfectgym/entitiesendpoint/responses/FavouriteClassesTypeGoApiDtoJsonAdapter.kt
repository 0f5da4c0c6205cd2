/*
 * Converts between JSON objects and FavouriteClassesTypeGoApiDto through Moshi, using the keys
 * classTypeId, isDeleted and timestamp. fromJson reads the object key by key and keeps each value
 * in a nullable local. It builds the DTO only after endObject, so all three keys must be present
 * and non-null. toJson writes the same three keys in a fixed order, using the Long and Boolean
 * adapters that are fetched once when the adapter is constructed.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavouriteClassesTypeGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FavouriteClassesTypeGoApiDto>() {

  /**
   * The position of each name in this list is the index that selectName returns, so the when
   * branches 0, 1 and 2 depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("classTypeId", "isDeleted",
      "timestamp")

  /**
   * This one Long adapter serves both classTypeId and timestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "classTypeId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeleted")

  /**
   * The capacity of 50 is the exact length of the result: a 21-character prefix, the 28-character
   * type name and one closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FavouriteClassesTypeGoApiDto").append(')') }

  override fun fromJson(reader: JsonReader): FavouriteClassesTypeGoApiDto {
    var classTypeId: Long? = null
    var isDeleted: Boolean? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key throws at once. A repeated key overwrites the value read
        // earlier.
        0 -> classTypeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classTypeId",
            "classTypeId", reader)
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
    return FavouriteClassesTypeGoApiDto(
        classTypeId = classTypeId ?: throw Util.missingProperty("classTypeId", "classTypeId", reader),
        isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted",
            reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FavouriteClassesTypeGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("classTypeId")
    longAdapter.toJson(writer, value_.classTypeId)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
