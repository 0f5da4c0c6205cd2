/*
 * Converts between JSON objects and ClassRatingGoApiDto with Moshi. Keys are matched by index and
 * decoded by per-type adapters fetched once. A bitmask records which of rating, classVisitId and
 * companyId appeared, which decides between the direct constructor and a cached reflective one.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ClassRatingGoApiDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClassRatingGoApiDto>() {
  /**
   * Cached reflective constructor, set on the first read that lacks one of the optional keys.
   */
  @Volatile
  private var constructorRef: Constructor<ClassRatingGoApiDto>? = null

  /**
   * Indices 0–5 from selectName follow this order and match the constructor parameters of the same
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "timestamp", "isDeleted", "rating",
      "classVisitId", "companyId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeleted")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rating")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "classVisitId")

  override fun toString(): String = "GeneratedJsonAdapter(ClassRatingGoApiDto)"

  override fun fromJson(reader: JsonReader): ClassRatingGoApiDto {
    var id: Long? = null
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    var rating: Int? = null
    var classVisitId: Long? = null
    var companyId: Long? = null
    // Bits 3, 4 and 5 track rating, classVisitId and companyId; a set bit tells the synthetic
    // constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
        }
        2 -> {
          isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
              "isDeleted", reader)
        }
        3 -> {
          rating = nullableIntAdapter.fromJson(reader)
          // 0xfffffff7 clears bit 3 (0x8). An explicit null still clears it, though the result
          // equals the default null.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          classVisitId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          companyId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc7 is -1 minus 0x38, so bits 3–5 are cleared. If only rating was sent, the mask is
    // 0xfffffff7 and the reflective path fills classVisitId and companyId with their null
    // defaults.
    if (mask0 == 0xffffffc7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ClassRatingGoApiDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          rating = rating,
          classVisitId = classVisitId,
          companyId = companyId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ClassRatingGoApiDto> = this.constructorRef ?:
          ClassRatingGoApiDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then the mask, then a null marker.
      // Required values are checked while the arguments are built, so a missing id throws before
      // the constructor is invoked.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          rating,
          classVisitId,
          companyId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Emits all six fields in a fixed order; null values of the three optional fields are written
   * through the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: ClassRatingGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("classVisitId")
    nullableLongAdapter.toJson(writer, value_.classVisitId)
    writer.name("companyId")
    nullableLongAdapter.toJson(writer, value_.companyId)
    writer.endObject()
  }
}
