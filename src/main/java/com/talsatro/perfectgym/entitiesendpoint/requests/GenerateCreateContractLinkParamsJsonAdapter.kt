/*
 * Reads and writes GenerateCreateContractLinkParams as a JSON object with one required callbackUrl
 * string. fromJson scans the names, stores callbackUrl and skips any unknown name together with
 * its value, then builds the value after endObject. toJson emits the same single field. A String
 * adapter obtained from Moshi at construction does the string conversion in both directions.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class GenerateCreateContractLinkParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenerateCreateContractLinkParams>() {
  /**
   * selectName returns 0 for callbackUrl and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callbackUrl")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "callbackUrl")

  override fun toString(): String = "GeneratedJsonAdapter(GenerateCreateContractLinkParams)"

  override fun fromJson(reader: JsonReader): GenerateCreateContractLinkParams {
    var callbackUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key is repeated, each later value overwrites the earlier one, and an explicit
        // null throws unexpectedNull.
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
    // An object that never named callbackUrl reaches this point with null, and missingProperty
    // reports it.
    return GenerateCreateContractLinkParams(
        callbackUrl = callbackUrl ?: throw missingProperty("callbackUrl", "callbackUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenerateCreateContractLinkParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callbackUrl")
    stringAdapter.toJson(writer, value_.callbackUrl)
    writer.endObject()
  }
}
