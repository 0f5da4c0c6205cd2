/*
 * Converts BookClassParams to and from a JSON object with Moshi. classId is required and may not
 * be null. accountRelationId may be missing or null, and in both cases it stays null. Unknown
 * names are skipped, and toJson always passes both fields to the writer in fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BookClassParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookClassParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("classId", "accountRelationId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "classId")

  /**
   * The boxed Long lookup lets a JSON null come back as Kotlin null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "accountRelationId")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BookClassParams").append(')')
  }

  override fun fromJson(reader: JsonReader): BookClassParams {
    var classId: Long? = null
    var accountRelationId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> classId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId", "classId",
            reader)
        // No null check here, so a missing accountRelationId and a null one give the same result.
        1 -> accountRelationId = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only classId is enforced when the object is built; for example, {"classId":5} yields
    // BookClassParams(5, null).
    return BookClassParams(
        classId = classId ?: throw Util.missingProperty("classId", "classId", reader),
        accountRelationId = accountRelationId
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookClassParams?): Unit {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("classId")
    longAdapter.toJson(writer, value_.classId)
    writer.name("accountRelationId")
    nullableLongAdapter.toJson(writer, value_.accountRelationId)
    writer.endObject()
  }
}
