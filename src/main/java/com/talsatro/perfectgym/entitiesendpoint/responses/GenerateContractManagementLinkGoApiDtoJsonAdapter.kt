/*
 * Maps a JSON object with one required key, contractManagementLink, to and from
 * GenerateContractManagementLinkGoApiDto. fromJson skips every other key, rejects null, and fails
 * if the key never appears. toJson writes the object back with that single key.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateContractManagementLinkGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateContractManagementLinkGoApiDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("contractManagementLink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contractManagementLink")

  /**
   * The capacity of 60 is 21 prefix characters, 38 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("GenerateContractManagementLinkGoApiDto").append(')')
      }

  override fun fromJson(reader: JsonReader): GenerateContractManagementLinkGoApiDto {
    var contractManagementLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails immediately. If the key appears more than once, the last value wins.
        0 -> contractManagementLink = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("contractManagementLink", "contractManagementLink", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return GenerateContractManagementLinkGoApiDto(
        contractManagementLink = contractManagementLink ?: throw
            Util.missingProperty("contractManagementLink", "contractManagementLink", reader)
    )
  }

  /**
   * A null DTO throws instead of writing JSON null; wrapping the adapter with nullSafe() allows
   * nulls.
   */
  override fun toJson(writer: JsonWriter, value_: GenerateContractManagementLinkGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contractManagementLink")
    stringAdapter.toJson(writer, value_.contractManagementLink)
    writer.endObject()
  }
}
