/*
 * Converts CancelBookingParams to and from a JSON object through Moshi. fromJson gathers
 * classBookingId and accountRelationId in any order and ignores other names. After the closing
 * brace it requires only classBookingId. toJson writes both names in fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CancelBookingParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CancelBookingParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("classBookingId",
      "accountRelationId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "classBookingId")

  /**
   * The boxed Long lookup lets a JSON null come back as null rather than failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "accountRelationId")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CancelBookingParams").append(')')
  }

  override fun fromJson(reader: JsonReader): CancelBookingParams {
    var classBookingId: Long? = null
    var accountRelationId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for classBookingId fails here, before the end-of-object check is
        // reached.
        0 -> classBookingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classBookingId", "classBookingId", reader)
        1 -> accountRelationId = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"classBookingId":9,"extra":1} becomes CancelBookingParams(9, null), with the
    // extra name skipped.
    return CancelBookingParams(
        classBookingId = classBookingId ?: throw Util.missingProperty("classBookingId", "classBookingId", reader),
        accountRelationId = accountRelationId
    )
  }

  override fun toJson(writer: JsonWriter, value_: CancelBookingParams?): Unit {
    // A null value is rejected with IllegalArgumentException; wrapping in nullSafe() permits it.
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("classBookingId")
    longAdapter.toJson(writer, value_.classBookingId)
    writer.name("accountRelationId")
    nullableLongAdapter.toJson(writer, value_.accountRelationId)
    writer.endObject()
  }
}
