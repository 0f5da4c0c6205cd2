/*
 * Reads and writes GenerateCreateContractLinkGoApiDto as a JSON object with one required key,
 * createContractLink. Other keys are skipped while reading. A null value or an absent key throws,
 * and writing emits only that key.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateCreateContractLinkGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateCreateContractLinkGoApiDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("createContractLink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createContractLink")

  /**
   * The capacity of 56 is 21 prefix characters, the 34-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GenerateCreateContractLinkGoApiDto").append(')') }

  override fun fromJson(reader: JsonReader): GenerateCreateContractLinkGoApiDto {
    var createContractLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> createContractLink = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createContractLink", "createContractLink", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // An object such as {} leaves createContractLink null, so missingProperty throws here.
    return GenerateCreateContractLinkGoApiDto(
        createContractLink = createContractLink ?: throw
            Util.missingProperty("createContractLink", "createContractLink", reader)
    )
  }

  /**
   * A null value throws a NullPointerException, so callers that may pass null need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GenerateCreateContractLinkGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createContractLink")
    stringAdapter.toJson(writer, value_.createContractLink)
    writer.endObject()
  }
}
