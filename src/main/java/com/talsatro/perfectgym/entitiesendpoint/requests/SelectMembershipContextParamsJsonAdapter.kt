/*
 * Converts SelectMembershipContextParams to and from a JSON object holding one required value,
 * remoteAccountId. fromJson collects the value while scanning keys and builds the object after
 * endObject; toJson writes the single key.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SelectMembershipContextParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectMembershipContextParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("remoteAccountId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "remoteAccountId")

  public override fun toString(): String =
      buildString(51) { append("GeneratedJsonAdapter(SelectMembershipContextParams)") }

  public override fun fromJson(reader: JsonReader): SelectMembershipContextParams {
    // This is nullable so that a missing key can be told apart from any real value, including 0.
    var remoteAccountId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          remoteAccountId =
              longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteAccountId",
              "remoteAccountId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key, so
          // extra fields in the input are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} or {"other":1} reaches here with remoteAccountId still null and fails as a
    // missing property.
    return SelectMembershipContextParams(
        remoteAccountId = remoteAccountId ?: throw Util.missingProperty("remoteAccountId",
            "remoteAccountId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SelectMembershipContextParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("remoteAccountId")
    longAdapter.toJson(writer, value.remoteAccountId)
    writer.endObject()
  }
}
