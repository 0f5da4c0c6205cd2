/*
 * Converts RateClassGoApiDto to and from a JSON object with a single ratingId key. Reading skips
 * any other keys and fails if ratingId is missing or null, and writing emits just that key.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RateClassGoApiDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RateClassGoApiDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ratingId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "ratingId")

  /**
   * A capacity of 39 is 21 characters of prefix, 17 for the type name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RateClassGoApiDto").append(')') }

  public override fun fromJson(reader: JsonReader): RateClassGoApiDto {
    var ratingId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ratingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingId", "ratingId",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key other than ratingId is dropped, so an object such as {"ratingId": 5, "x": 1}
          // yields ratingId 5.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with ratingId still null and throws missingProperty.
    return RateClassGoApiDto(
        ratingId = ratingId ?: throw Util.missingProperty("ratingId", "ratingId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RateClassGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ratingId")
    longAdapter.toJson(writer, value_.ratingId)
    writer.endObject()
  }
}
