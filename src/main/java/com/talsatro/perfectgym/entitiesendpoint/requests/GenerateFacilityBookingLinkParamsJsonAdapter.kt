/*
 * Maps GenerateFacilityBookingLinkParams to and from a JSON object with a single required
 * callbackUrl string. fromJson loops over the names, keeps callbackUrl, and drops unknown names
 * along with their values, so extra fields never cause a failure. After the object closes, it
 * builds the value. toJson writes the field back, and a String adapter fetched once from Moshi
 * handles both directions.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class GenerateFacilityBookingLinkParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenerateFacilityBookingLinkParams>() {
  /**
   * The position in this list is the number that selectName returns, and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callbackUrl")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "callbackUrl")

  override fun toString(): String = "GeneratedJsonAdapter(GenerateFacilityBookingLinkParams)"

  override fun fromJson(reader: JsonReader): GenerateFacilityBookingLinkParams {
    var callbackUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is rejected here right away, separately from the missing-key check after
        // the loop.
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
    // For example {"x":"y"} leaves callbackUrl null, and missingProperty is thrown.
    return GenerateFacilityBookingLinkParams(
        callbackUrl = callbackUrl ?: throw missingProperty("callbackUrl", "callbackUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenerateFacilityBookingLinkParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callbackUrl")
    stringAdapter.toJson(writer, value_.callbackUrl)
    writer.endObject()
  }
}
