/*
 * Converts ClubContactGoApiDto to and from JSON with Moshi, delegating each value to a per-type
 * adapter fetched once from the Moshi instance in the constructor. toJson writes the eight
 * properties in a fixed order, passing a null email or phoneNumber to the nullable adapter.
 * fromJson accepts keys in any order, skips unknown ones, and records in mask0 which defaulted
 * parameters were seen. It then calls the plain constructor when both were present, or the cached
 * default-arguments constructor otherwise. A required value that is missing or JSON null raises a
 * Moshi exception instead of producing an object.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ClubContactGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClubContactGoApiDto>() {
  /**
   * Caches the reflective constructor lookup; volatile so a value stored by one thread is seen by
   * others, and a race between threads only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ClubContactGoApiDto>? = null

  /**
   * selectName returns each name's position in this list, and the when branches in fromJson match
   * those positions by number, so the two must change together.
   */
  private val options: Options = Options.of("clubId",
      "name", "companyId", "id", "timestamp", "isDeleted", "email", "phoneNumber")

  /**
   * One Long adapter serves clubId, companyId, id and timestamp; the name passed is that of the
   * first property using it.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "clubId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDeleted")

  /**
   * Kept apart from stringAdapter because email and phoneNumber accept JSON null while name does
   * not.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  override fun toJson(writer: JsonWriter, value: ClubContactGoApiDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clubId")
    longAdapter.toJson(writer, value.clubId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("companyId")
    longAdapter.toJson(writer, value.companyId)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value.isDeleted)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ClubContactGoApiDto").append(')')
    }

  override fun fromJson(reader: JsonReader): ClubContactGoApiDto {
    var clubId: Long? = null
    var name: String? = null
    var companyId: Long? = null
    var id: Long? = null
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    var email: String? = null
    var phoneNumber: String? = null
    // Every bit starts set; clearing a bit means the parameter at that index was read. Bits 6 and
    // 7 belong to email and phoneNumber, the only parameters with defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key simply overwrites the value read earlier.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field fails here at once, while an absent field is only
          // caught after the object closes.
          clubId = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("clubId", "clubId", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          companyId = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("companyId", "companyId", reader)
        }
        3 -> {
          id = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
        }
        4 -> {
          timestamp = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timestamp", "timestamp", reader)
        }
        5 -> {
          isDeleted = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
        }
        6 -> {
          email = nullableStringAdapter.fromJson(reader)
          // Clearing bit 6 turns -1 into 0xffffffbf; this happens even when the value is JSON
          // null, so an explicit null counts as present and skips the default.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          // Clears bit 7; with both optional keys read, mask0 ends at 0xffffff3f.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 6 and 7 are both clear, meaning both optional keys appeared; JSON with
    // email but no phoneNumber leaves 0xffffffbf and takes the reflective branch.
    if (mask0 == 0xffffff3f.toInt()) {
      // All parameters with defaults are present.
      return ClubContactGoApiDto(
          clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          email = email,
          phoneNumber = phoneNumber
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ClubContactGoApiDto> =
          this.constructorRef ?: ClubContactGoApiDto::class.java.getDeclaredConstructor(
          Long::class.java, String::class.java, Long::class.java, Long::class.java, Long::class.java,
          Boolean::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The bits still set in mask0 tell the default-arguments constructor which parameters to
      // take from their defaults, so an absent phoneNumber is filled by the class itself; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
          email,
          phoneNumber,
          mask0,
          null
      )
    }
  }
}
