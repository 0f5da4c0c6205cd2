/*
 * Converts BookTorreRexParams to and from a JSON object with Moshi. All four fields are required.
 * fromJson collects them in nullable locals in whatever order they arrive and skips unknown names.
 * After the object closes, it throws for any field that never appeared. One shared Long adapter
 * serves clubId, instructorId and torreRexTypeId, and toJson writes the fields in declaration
 * order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BookTorreRexParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookTorreRexParams>() {
  /**
   * Positions 0 to 3 map to the when branches in fromJson, so reordering this list means
   * reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clubId", "instructorId",
      "torreRexTypeId", "startDate")

  /**
   * The trailing name only labels lookup errors; this one adapter is reused for all three Long
   * fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "clubId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startDate")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BookTorreRexParams").append(')')
  }

  override fun fromJson(reader: JsonReader): BookTorreRexParams {
    var clubId: Long? = null
    var instructorId: Long? = null
    var torreRexTypeId: Long? = null
    var startDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId", "clubId",
            reader)
        1 -> instructorId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructorId",
            "instructorId", reader)
        2 -> torreRexTypeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("torreRexTypeId", "torreRexTypeId",
            reader)
        3 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in field order, so with both clubId and startDate absent the error names
    // clubId.
    return BookTorreRexParams(
        clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
        instructorId = instructorId ?: throw Util.missingProperty("instructorId", "instructorId",
            reader),
        torreRexTypeId = torreRexTypeId ?: throw Util.missingProperty("torreRexTypeId", "torreRexTypeId", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookTorreRexParams?): Unit {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("clubId")
    longAdapter.toJson(writer, value_.clubId)
    writer.name("instructorId")
    longAdapter.toJson(writer, value_.instructorId)
    writer.name("torreRexTypeId")
    longAdapter.toJson(writer, value_.torreRexTypeId)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.endObject()
  }
}
