/*
 * Converts GenerateCoursesBookingLinkParams to and from a JSON object whose only field is a
 * required callbackUrl string. fromJson walks the object's names, keeps the last callbackUrl it
 * sees and skips every other name, then builds the value once the object closes. toJson writes
 * that one field back, and both directions pass the string to a String adapter fetched from Moshi
 * once.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class GenerateCoursesBookingLinkParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenerateCoursesBookingLinkParams>() {
  /**
   * Index 0 from selectName means callbackUrl, and -1 means any name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callbackUrl")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "callbackUrl")

  override fun toString(): String = "GeneratedJsonAdapter(GenerateCoursesBookingLinkParams)"

  override fun fromJson(reader: JsonReader): GenerateCoursesBookingLinkParams {
    var callbackUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once with unexpectedNull, while an absent key is only caught
        // after the loop.
        0 -> callbackUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("callbackUrl",
            "callbackUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null here means the key never appeared, e.g. {} or {"other":1}, so missingProperty is
    // thrown instead of building the value.
    return GenerateCoursesBookingLinkParams(
        callbackUrl = callbackUrl ?: throw missingProperty("callbackUrl", "callbackUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenerateCoursesBookingLinkParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callbackUrl")
    stringAdapter.toJson(writer, value_.callbackUrl)
    writer.endObject()
  }
}
