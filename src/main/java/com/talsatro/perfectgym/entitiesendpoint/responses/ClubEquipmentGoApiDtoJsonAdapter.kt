/*
 * Converts ClubEquipmentGoApiDto to and from JSON with Moshi, using Long, String, Int and Boolean
 * adapters fetched once in the constructor. toJson writes the seven properties in a fixed order.
 * fromJson accepts keys in any order, skips unknown ones, and gathers each value into a nullable
 * local. Every constructor parameter is required and none has a default, so the object is built
 * directly after the closing brace, with no bitmask and no reflective constructor.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class ClubEquipmentGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClubEquipmentGoApiDto>() {
  /**
   * selectName returns each name's index in this list, and the when branches in fromJson match
   * those indexes by number.
   */
  private val options: Options = Options.of("clubId", "name", "quantity", "companyId", "id",
      "timestamp", "isDeleted")

  /**
   * Shared by clubId, companyId, id and timestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "clubId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * quantity is the only Int field; every other number goes through longAdapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDeleted")

  /**
   * Throws on a null value rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ClubEquipmentGoApiDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clubId")
    longAdapter.toJson(writer, value.clubId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.name("companyId")
    longAdapter.toJson(writer, value.companyId)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value.isDeleted)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ClubEquipmentGoApiDto").append(')')
    }

  override fun fromJson(reader: JsonReader): ClubEquipmentGoApiDto {
    var clubId: Long? = null
    var name: String? = null
    var quantity: Int? = null
    var companyId: Long? = null
    var id: Long? = null
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    reader.beginObject()
    // A repeated key overwrites its earlier value; the -1 branch consumes both name and value of
    // an unknown key, so the loop resumes at the next name.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          clubId = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("clubId", "clubId", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          // An explicit JSON null is rejected here immediately, while an absent key leaves
          // quantity null until the check after the object closes.
          quantity = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("quantity", "quantity", reader)
        }
        3 -> {
          companyId = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("companyId", "companyId", reader)
        }
        4 -> {
          id = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
        }
        5 -> {
          timestamp = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timestamp", "timestamp", reader)
        }
        6 -> {
          isDeleted = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
        }
      }
    }
    // The missing-key checks come after endObject, so a key may appear anywhere in the object; one
    // never seen, such as an absent quantity, then throws missingProperty.
    reader.endObject()
    // The ?: checks run in argument order, so when several keys are absent the first one listed
    // here is the one reported.
    return ClubEquipmentGoApiDto(
        clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader)
    )
  }
}
