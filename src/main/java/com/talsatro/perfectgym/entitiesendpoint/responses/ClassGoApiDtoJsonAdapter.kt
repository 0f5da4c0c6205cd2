/*
 * Converts between JSON objects and ClassGoApiDto instances with Moshi. Reading matches each key
 * against a fixed name list and decodes it with a per-type adapter taken once from the Moshi
 * instance. A bitmask records which of the three nullable fields were present, and writing emits
 * all fourteen fields in a fixed order. When any of those three keys is absent, the object is
 * built through a constructor found by reflection and cached in a shared field.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ClassGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClassGoApiDto>() {
  @Volatile
  private var constructorRef: Constructor<ClassGoApiDto>? = null

  /**
   * Key order here defines the indices that selectName returns, so each when branch in fromJson
   * must keep the same position. A key not in this list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate", "attendeesCount",
      "standbyListLimit", "classTypeId", "clubId", "companyId", "id", "timestamp", "isDeleted",
      "isReservationRequired", "attendeesLimit", "instructorId", "clubZone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "attendeesCount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "classTypeId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeleted")

  /**
   * Boxed-type adapters serve the three fields that may hold null, and their result is stored
   * without a null check.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "attendeesLimit")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "instructorId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clubZone")

  override fun toString(): String = "GeneratedJsonAdapter(ClassGoApiDto)"

  /**
   * Each local stays null until its key is seen, so a missing required key is reported only after
   * the whole object has been consumed.
   */
  override fun fromJson(reader: JsonReader): ClassGoApiDto {
    var startDate: String? = null
    var endDate: String? = null
    var attendeesCount: Int? = null
    var standbyListLimit: Int? = null
    var classTypeId: Long? = null
    var clubId: Long? = null
    var companyId: Long? = null
    var id: Long? = null
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    var isReservationRequired: Boolean? = null
    var attendeesLimit: Int? = null
    var instructorId: Long? = null
    var clubZone: String? = null
    // Bit i stands for constructor parameter i. Starting at -1 sets every bit, meaning "use the
    // default", and a bit is cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails here at once; a repeated key simply
          // overwrites the earlier value.
          startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
              "startDate", reader)
        }
        1 -> {
          endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
              "endDate", reader)
        }
        2 -> {
          attendeesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attendeesCount",
              "attendeesCount", reader)
        }
        3 -> {
          standbyListLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("standbyListLimit",
              "standbyListLimit", reader)
        }
        4 -> {
          classTypeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classTypeId",
              "classTypeId", reader)
        }
        5 -> {
          clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId", "clubId",
              reader)
        }
        6 -> {
          companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
              "companyId", reader)
        }
        7 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        8 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
        }
        9 -> {
          isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
              "isDeleted", reader)
        }
        10 -> {
          isReservationRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReservationRequired",
              "isReservationRequired", reader)
        }
        11 -> {
          attendeesLimit = nullableIntAdapter.fromJson(reader)
          // 0xfffff7ff clears bit 11 (0x800), the position of attendeesLimit; the key counts as
          // present even when its value is null.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          instructorId = nullableLongAdapter.fromJson(reader)
          // Clears bit 12 (0x1000), the position of instructorId.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          clubZone = nullableStringAdapter.fromJson(reader)
          // Clears bit 13 (0x2000), the position of clubZone.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so the loop resumes at the next key
          // of this object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc7ff is -1 with bits 11, 12 and 13 cleared (0x3800), so it matches only when all three
    // nullable keys appeared. For example, if clubZone is absent the mask is 0xffffe7ff and the
    // reflective path runs.
    if (mask0 == 0xffffc7ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ClassGoApiDto(
          startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          attendeesCount = attendeesCount ?: throw Util.missingProperty("attendeesCount",
              "attendeesCount", reader),
          standbyListLimit = standbyListLimit ?: throw Util.missingProperty("standbyListLimit",
              "standbyListLimit", reader),
          classTypeId = classTypeId ?: throw Util.missingProperty("classTypeId", "classTypeId",
              reader),
          clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
          companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          isReservationRequired = isReservationRequired ?: throw
              Util.missingProperty("isReservationRequired", "isReservationRequired", reader),
          attendeesLimit = attendeesLimit,
          instructorId = instructorId,
          clubZone = clubZone
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ClassGoApiDto> = this.constructorRef ?:
          ClassGoApiDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType, Long::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor takes the fourteen values, then the mask, then a null marker.
      // For each bit still set it replaces the passed argument with that parameter's declared
      // default, so the null passed for an absent key is ignored.
      return localConstructor.newInstance(
          startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
          endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
          attendeesCount ?: throw Util.missingProperty("attendeesCount", "attendeesCount",
              reader),
          standbyListLimit ?: throw Util.missingProperty("standbyListLimit", "standbyListLimit",
              reader),
          classTypeId ?: throw Util.missingProperty("classTypeId", "classTypeId", reader),
          clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
          companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          isReservationRequired ?: throw
              Util.missingProperty("isReservationRequired", "isReservationRequired", reader),
          attendeesLimit,
          instructorId,
          clubZone,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every field in declaration order. Nullable fields go to their adapter even when null,
   * and whether that entry appears follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ClassGoApiDto?) {
    // A null DTO is rejected; callers that need null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("attendeesCount")
    intAdapter.toJson(writer, value_.attendeesCount)
    writer.name("standbyListLimit")
    intAdapter.toJson(writer, value_.standbyListLimit)
    writer.name("classTypeId")
    longAdapter.toJson(writer, value_.classTypeId)
    writer.name("clubId")
    longAdapter.toJson(writer, value_.clubId)
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("isReservationRequired")
    booleanAdapter.toJson(writer, value_.isReservationRequired)
    writer.name("attendeesLimit")
    nullableIntAdapter.toJson(writer, value_.attendeesLimit)
    writer.name("instructorId")
    nullableLongAdapter.toJson(writer, value_.instructorId)
    writer.name("clubZone")
    nullableStringAdapter.toJson(writer, value_.clubZone)
    writer.endObject()
  }
}
