/*
 * Converts ClubOpeningHoursExceptionGoApiDto to and from JSON with Moshi. fromJson reads the
 * object once, matches each key to its index in options, and keeps each value in a nullable local.
 * It also clears a mask bit whenever an optional key appears. After the object closes, it checks
 * the required fields and uses the mask to pick a constructor. toJson writes all ten fields in a
 * fixed order through the same shared value adapters. The only state kept between calls is the
 * cached reflective constructor.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to build the value adapters below and is not kept as a property.
 */
class ClubOpeningHoursExceptionGoApiDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClubOpeningHoursExceptionGoApiDto>() {
  /**
   * The defaults constructor is looked up the first time it is needed and then cached through a
   * volatile write. Two threads arriving together may each look it up and store it, with the later
   * write replacing the earlier one.
   */
  @Volatile
  private var constructorRef: Constructor<ClubOpeningHoursExceptionGoApiDto>? = null

  /**
   * The position of each key here is the index selectName returns, so this list must stay in step
   * with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clubId", "isClosed", "dateFrom",
      "dateUntil", "companyId", "id", "timestamp", "isDeleted", "openFrom", "openUntil")

  /**
   * One Long adapter serves clubId, companyId, id and timestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "clubId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isClosed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateFrom")

  /**
   * This separate nullable adapter lets openFrom and openUntil hold JSON null without an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "openFrom")

  /**
   * The capacity of 55 is the exact length of the result: 21 characters of prefix, 33 of class
   * name and 1 closing bracket.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ClubOpeningHoursExceptionGoApiDto").append(')') }

  /**
   * Keys may come in any order. A required field that is absent or null throws instead of
   * producing a partial object.
   */
  public override fun fromJson(reader: JsonReader): ClubOpeningHoursExceptionGoApiDto {
    var clubId: Long? = null
    var isClosed: Boolean? = null
    var dateFrom: String? = null
    var dateUntil: String? = null
    var companyId: Long? = null
    var id: Long? = null
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    var openFrom: String? = null
    var openUntil: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    // Input that is not a JSON object fails here, before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A non-null field given as JSON null fails here with unexpectedNull, while an absent one
        // is caught later by missingProperty. A key repeated in the object overwrites its earlier
        // value.
        0 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId", "clubId",
            reader)
        1 -> isClosed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isClosed",
            "isClosed", reader)
        2 -> dateFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFrom",
            "dateFrom", reader)
        3 -> dateUntil = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateUntil",
            "dateUntil", reader)
        4 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "companyId", reader)
        5 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        6 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        7 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
            "isDeleted", reader)
        8 -> {
          openFrom = nullableStringAdapter.fromJson(reader)
          // 0x100 is bit 8, the position of openFrom among the parameters. Clearing it records
          // that the key was present, even with a null value, so its default is not applied.
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          openUntil = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so both the name and its value must be
          // skipped to keep the reader aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The right side is the mask with bits 8 and 9 cleared. For example, JSON with openFrom but
    // without openUntil leaves bit 9 set, so this test fails and the else branch runs.
    if (mask0 == (0x100 or 0x200).inv()) {
      // Every defaulted parameter was given, so the primary constructor is enough.
      return ClubOpeningHoursExceptionGoApiDto(
          clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
          isClosed = isClosed ?: throw Util.missingProperty("isClosed", "isClosed", reader),
          dateFrom = dateFrom ?: throw Util.missingProperty("dateFrom", "dateFrom", reader),
          dateUntil = dateUntil ?: throw Util.missingProperty("dateUntil", "dateUntil", reader),
          companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          openFrom = openFrom,
          openUntil = openUntil
      )
    } else {
      // Some defaults are needed, so go through the synthetic defaults constructor.
      val localConstructor: Constructor<ClubOpeningHoursExceptionGoApiDto> = this.constructorRef
          ?: ClubOpeningHoursExceptionGoApiDto::class.java.getDeclaredConstructor(
              Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
              String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask tells the Kotlin synthetic constructor which parameters get their defaults, and
      // the final null fills its marker slot. The required fields are still checked before the
      // call.
      return localConstructor.newInstance(
          clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
          isClosed ?: throw Util.missingProperty("isClosed", "isClosed", reader),
          dateFrom ?: throw Util.missingProperty("dateFrom", "dateFrom", reader),
          dateUntil ?: throw Util.missingProperty("dateUntil", "dateUntil", reader),
          companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          openFrom,
          openUntil,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ClubOpeningHoursExceptionGoApiDto?):
      Unit {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, nullable ones included, in the same order as options.
    writer.beginObject()
    writer.name("clubId")
    longAdapter.toJson(writer, value.clubId)
    writer.name("isClosed")
    booleanAdapter.toJson(writer, value.isClosed)
    writer.name("dateFrom")
    stringAdapter.toJson(writer, value.dateFrom)
    writer.name("dateUntil")
    stringAdapter.toJson(writer, value.dateUntil)
    writer.name("companyId")
    longAdapter.toJson(writer, value.companyId)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value.isDeleted)
    writer.name("openFrom")
    nullableStringAdapter.toJson(writer, value.openFrom)
    writer.name("openUntil")
    nullableStringAdapter.toJson(writer, value.openUntil)
    writer.endObject()
  }
}
