/*
 * Reads and writes ClubOpeningHoursGoApiDto as JSON through Moshi. fromJson reads the object once
 * and sends each key, by its options index, into a nullable local. After endObject it checks the
 * required fields and chooses a constructor depending on whether openTwentyFourSeven, the only
 * defaulted parameter, appeared. openFrom and openUntil are nullable but have no default, so
 * leaving them out just gives null. toJson writes every field in options order, and the lazily
 * cached reflective constructor is the only state shared between calls.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only at construction to obtain the value adapters.
 */
class ClubOpeningHoursGoApiDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClubOpeningHoursGoApiDto>() {
  /**
   * The defaults constructor is filled in on first use and published by a volatile write.
   * Concurrent first calls may each look it up, and the last store wins.
   */
  @Volatile
  private var constructorRef: Constructor<ClubOpeningHoursGoApiDto>? = null

  /**
   * selectName returns positions in this list, so reordering it without changing the when branches
   * would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clubId", "dayOfWeekOrHoliday",
      "isClosed", "openFrom", "openUntil", "companyId", "id", "timestamp", "isDeleted",
      "openTwentyFourSeven")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "clubId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dayOfWeekOrHoliday")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isClosed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "openFrom")

  /**
   * This adapter uses the boxed Boolean type so that openTwentyFourSeven can be null, while
   * isClosed and isDeleted go through the primitive adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "openTwentyFourSeven")

  /**
   * 46 is the exact length of the result: 21 for the prefix, 24 for the class name and 1 for the
   * bracket.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ClubOpeningHoursGoApiDto").append(')') }

  /**
   * A required field that is missing or given as JSON null throws. Unknown keys are ignored, and a
   * repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): ClubOpeningHoursGoApiDto {
    var clubId: Long? = null
    var dayOfWeekOrHoliday: String? = null
    var isClosed: Boolean? = null
    var openFrom: String? = null
    var openUntil: String? = null
    var companyId: Long? = null
    var id: Long? = null
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    var openTwentyFourSeven: Boolean? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null for a non-null field fails here with unexpectedNull, and an absent field fails
        // later with missingProperty.
        0 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId", "clubId",
            reader)
        1 -> dayOfWeekOrHoliday = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dayOfWeekOrHoliday", "dayOfWeekOrHoliday", reader)
        2 -> isClosed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isClosed",
            "isClosed", reader)
        // There is no mask bit here, because this parameter has no default and a missing key
        // simply leaves null.
        3 -> openFrom = nullableStringAdapter.fromJson(reader)
        4 -> openUntil = nullableStringAdapter.fromJson(reader)
        5 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "companyId", reader)
        6 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        7 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        8 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
            "isDeleted", reader)
        9 -> {
          openTwentyFourSeven = nullableBooleanAdapter.fromJson(reader)
          // 0x200 is bit 9, the position of openTwentyFourSeven among the parameters. Clearing it
          // marks the key as present, even when its value was null.
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is not consumed by selectName, so both the name and its value are
          // skipped here.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This matches only when bit 9 was cleared. If openTwentyFourSeven is absent, mask0 stays -1
    // and the defaults constructor supplies its null default.
    if (mask0 == 0x200.inv()) {
      // Every defaulted parameter was given, so the primary constructor is enough.
      return ClubOpeningHoursGoApiDto(
          clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
          dayOfWeekOrHoliday = dayOfWeekOrHoliday ?: throw Util.missingProperty("dayOfWeekOrHoliday",
              "dayOfWeekOrHoliday", reader),
          isClosed = isClosed ?: throw Util.missingProperty("isClosed", "isClosed", reader),
          openFrom = openFrom,
          openUntil = openUntil,
          companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          openTwentyFourSeven = openTwentyFourSeven
      )
    } else {
      // Some defaults are needed, so go through the synthetic defaults constructor.
      val localConstructor: Constructor<ClubOpeningHoursGoApiDto> = this.constructorRef
          ?: ClubOpeningHoursGoApiDto::class.java.getDeclaredConstructor(
              Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
              String::class.java, String::class.java, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters to default, and the trailing
      // null fills its marker parameter.
      return localConstructor.newInstance(
          clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
          dayOfWeekOrHoliday ?: throw Util.missingProperty("dayOfWeekOrHoliday",
              "dayOfWeekOrHoliday", reader),
          isClosed ?: throw Util.missingProperty("isClosed", "isClosed", reader),
          openFrom,
          openUntil,
          companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          openTwentyFourSeven,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ClubOpeningHoursGoApiDto?): Unit {
    // A null value throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, nullable ones included, in the same order as options.
    writer.beginObject()
    writer.name("clubId")
    longAdapter.toJson(writer, value.clubId)
    writer.name("dayOfWeekOrHoliday")
    stringAdapter.toJson(writer, value.dayOfWeekOrHoliday)
    writer.name("isClosed")
    booleanAdapter.toJson(writer, value.isClosed)
    writer.name("openFrom")
    nullableStringAdapter.toJson(writer, value.openFrom)
    writer.name("openUntil")
    nullableStringAdapter.toJson(writer, value.openUntil)
    writer.name("companyId")
    longAdapter.toJson(writer, value.companyId)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value.isDeleted)
    writer.name("openTwentyFourSeven")
    nullableBooleanAdapter.toJson(writer, value.openTwentyFourSeven)
    writer.endObject()
  }
}
