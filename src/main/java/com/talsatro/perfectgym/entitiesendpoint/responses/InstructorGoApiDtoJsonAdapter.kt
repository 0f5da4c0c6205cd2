/*
 * Converts InstructorGoApiDto to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed name table and reads its value with one of four shared adapters. It records
 * which optional keys appeared in a bit mask. When all four optional keys were seen, the public
 * constructor is called directly; otherwise a cached reflected default-argument constructor fills
 * the absent ones. toJson writes all twelve keys in table order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstructorGoApiDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InstructorGoApiDto>() {
  /**
   * The order of names here fixes the indices selectName returns in fromJson. The when branches
   * and the mask bits depend on it, so reordering means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("companyId", "isActive",
      "firstName", "lastName", "displayName", "id", "timestamp", "isDeleted", "photoUrl",
      "position", "sex", "description")

  /**
   * Each adapter is shared by every field of its value type; the trailing name only labels errors.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "companyId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isActive")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * Reads the same String type as stringAdapter, but callers keep a null result instead of
   * rejecting it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "photoUrl")

  /**
   * Set on the first use of the default path. It is volatile so other threads see it, and a race
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<InstructorGoApiDto>? = null

  /**
   * Returns a new instance or throws. unexpectedNull fires as soon as a required key holds JSON
   * null, and missingProperty fires after the object ends if a required key never appeared. A
   * repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): InstructorGoApiDto? {
    var result: InstructorGoApiDto? = null
    reader.beginObject()
    // A cleared bit marks an optional property that was present in the JSON
    var mask0 = -1
    var companyId: Long? = null
    var isActive: Boolean? = null
    var firstName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    var id: Long? = null
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    var photoUrl: String? = null
    var position: String? = null
    var sex: String? = null
    var description: String? = null
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a key not in the table, whose value
      // is then skipped whole.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
              "companyId", reader)
        }
        1 -> {
          isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
              "isActive", reader)
        }
        2 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
        }
        3 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
        }
        4 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
              "displayName", reader)
        }
        5 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        6 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
        }
        7 -> {
          isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
              "isDeleted", reader)
        }
        8 -> {
          photoUrl = nullableStringAdapter.fromJson(reader)
          // Bit 8 matches photoUrl as the ninth constructor parameter. An explicit JSON null also
          // clears it, so the parameter gets null passed in rather than its default.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          position = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          sex = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff0ff is -1 with bits 8 to 11 cleared, meaning all four optional keys were seen. For
    // example, if only photoUrl and sex are present the mask is 0xfffffaff. The else branch then
    // runs, and the still-set bits 9 and 11 make position and description take their defaults.
    if (mask0 == 0xfffff0ff.toInt()) {
      result = InstructorGoApiDto(
          companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
          firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
          reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          photoUrl = photoUrl,
          position = position,
          sex = sex,
          description = description
      )
    }
    else {
      // Looks up the default-argument constructor, which takes the twelve values plus an Int mask
      // and a marker parameter. The mask tells it which defaults to apply.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<InstructorGoApiDto> = this.constructorRef ?:
          InstructorGoApiDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required values are still checked here, so a missing required key throws before the
      // constructor runs. The final null fills the marker slot.
      result = localConstructor.newInstance(
          companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
          firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          photoUrl,
          position,
          sex,
          description,
          mask0,
          null
      )
    }
    return result
  }

  /**
   * Rejects a null value_ instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: InstructorGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("photoUrl")
    nullableStringAdapter.toJson(writer, value_.photoUrl)
    writer.name("position")
    nullableStringAdapter.toJson(writer, value_.position)
    writer.name("sex")
    nullableStringAdapter.toJson(writer, value_.sex)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * A capacity of 40 is the exact result length: 21 characters of prefix, 18 of class name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("InstructorGoApiDto").append(')') }
}
