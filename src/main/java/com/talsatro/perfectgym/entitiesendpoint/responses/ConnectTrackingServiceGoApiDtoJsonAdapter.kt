/*
 * Converts ConnectTrackingServiceGoApiDto to and from a JSON object with one required boolean
 * named "isSuccess". fromJson matches names against a prebuilt option table, skips unknown keys
 * and builds the DTO only after the object closes, while toJson always writes the single field.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ConnectTrackingServiceGoApiDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConnectTrackingServiceGoApiDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isSuccess")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSuccess")

  public override fun fromJson(reader: JsonReader): ConnectTrackingServiceGoApiDto {
    var isSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while a key that never appears fails after
        // endObject with a missing-property error; a repeated key keeps the last value.
        0 -> isSuccess =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "isSuccess", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConnectTrackingServiceGoApiDto(
        isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "isSuccess", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ConnectTrackingServiceGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSuccess")
    booleanAdapter.toJson(writer, value_.isSuccess)
    writer.endObject()
  }

  /**
   * Capacity 52 is the exact length of the finished text.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ConnectTrackingServiceGoApiDto").append(')') }
}
