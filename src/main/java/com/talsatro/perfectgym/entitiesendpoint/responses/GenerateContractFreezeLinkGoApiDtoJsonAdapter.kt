/*
 * Reads and writes GenerateContractFreezeLinkGoApiDto as a JSON object whose only recognised key
 * is contractFreezeLink. Reading skips every other field and rejects a null value at once. It
 * fails after the object closes if the key never appeared. Writing emits just that one key.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util


class GenerateContractFreezeLinkGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateContractFreezeLinkGoApiDto>() {
  private val options: Options = Options.of("contractFreezeLink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contractFreezeLink")

  override fun fromJson(reader: JsonReader): GenerateContractFreezeLinkGoApiDto {
    var contractFreezeLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate contractFreezeLink keys are accepted, and the last one read wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          contractFreezeLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "contractFreezeLink", "contractFreezeLink", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"other":1} is consumed and skipped, which leaves contractFreezeLink null, so
    // missingProperty throws.
    return GenerateContractFreezeLinkGoApiDto(
        contractFreezeLink = contractFreezeLink ?: throw Util.missingProperty("contractFreezeLink",
            "contractFreezeLink", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenerateContractFreezeLinkGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contractFreezeLink")
    stringAdapter.toJson(writer, value_.contractFreezeLink)
    writer.endObject()
  }

  /**
   * The capacity 56 is only a buffer hint; the result is
   * GeneratedJsonAdapter(GenerateContractFreezeLinkGoApiDto).
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GenerateContractFreezeLinkGoApiDto").append(')')
    }
}
