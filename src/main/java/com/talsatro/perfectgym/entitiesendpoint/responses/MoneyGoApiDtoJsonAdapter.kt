/*
 * Converts MoneyGoApiDto to and from a JSON object with two required string keys, using one shared
 * String adapter for both. No property has a default, so fromJson always calls the constructor
 * directly and needs no mask or reflection.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoneyGoApiDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoneyGoApiDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "currencyIso")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): MoneyGoApiDto {
    var value_: String? = null
    var currencyIso: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws at once. Error messages label this property value__ while naming the
        // JSON key value.
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        1 -> currencyIso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyIso",
            "currencyIso", reader)
      }
    }
    reader.endObject()
    // If either key was absent, missingProperty is thrown here; unknown keys were already skipped.
    return MoneyGoApiDto(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        currencyIso = currencyIso ?: throw Util.missingProperty("currencyIso", "currencyIso", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoneyGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("currencyIso")
    stringAdapter.toJson(writer, value_.currencyIso)
    writer.endObject()
  }

  /**
   * 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("MoneyGoApiDto").append(')') }
}
