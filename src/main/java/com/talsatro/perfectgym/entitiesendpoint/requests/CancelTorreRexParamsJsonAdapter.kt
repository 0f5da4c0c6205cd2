/*
 * Converts CancelTorreRexParams to and from a one-field JSON object with Moshi. fromJson scans
 * every name, keeps torreRexBookingId and skips the others. It throws if the id is missing or
 * null. toJson writes just that field.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CancelTorreRexParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CancelTorreRexParams>() {
  /**
   * With a single option, selectName returns 0 for torreRexBookingId and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("torreRexBookingId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "torreRexBookingId")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CancelTorreRexParams").append(')')
  }

  override fun fromJson(reader: JsonReader): CancelTorreRexParams {
    var torreRexBookingId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> torreRexBookingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("torreRexBookingId", "torreRexBookingId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} passes through the loop untouched and then fails here with missingProperty
    // for torreRexBookingId.
    return CancelTorreRexParams(
        torreRexBookingId = torreRexBookingId ?: throw Util.missingProperty("torreRexBookingId", "torreRexBookingId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CancelTorreRexParams?): Unit {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("torreRexBookingId")
    longAdapter.toJson(writer, value_.torreRexBookingId)
    writer.endObject()
  }
}
