/*
 * Maps between JSON and CompanyGoApiDto through Moshi. One String adapter serves name and
 * photoUrl, one Boolean adapter serves isActive, isDeleted and isVisibleInUniversal, and one Long
 * adapter serves id and timestamp. fromJson stores each recognised key in a nullable local by its
 * options index, skips the rest, and requires all seven once the object closes. toJson writes the
 * seven keys in the order listed in options.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class CompanyGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyGoApiDto>() {

  /**
   * The branch numbers in fromJson are positions in this list: name is 0 and isVisibleInUniversal
   * is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "photoUrl", "isActive",
                                                                  "id", "timestamp", "isDeleted",
                                                                  "isVisibleInUniversal")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isActive")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  /**
   * 37 is 21 characters for GeneratedJsonAdapter(, 15 for CompanyGoApiDto and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CompanyGoApiDto").append(')') }

  override fun fromJson(reader: JsonReader): CompanyGoApiDto {
    // Nullable locals record whether a key was seen; a repeated key overwrites, so for
    // {"name":"A","name":"B"} name ends as B.
    var name: String? = null
    var photoUrl: String? = null
    var isActive: Boolean? = null
    var id: Long? = null
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    var isVisibleInUniversal: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> photoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoUrl",
            "photoUrl", reader)
        // A boolean key present with JSON null, such as "isActive": null, throws unexpectedNull
        // here rather than defaulting to false.
        2 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
            "isActive", reader)
        3 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        4 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        5 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
            "isDeleted", reader)
        6 -> isVisibleInUniversal =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVisibleInUniversal",
                "isVisibleInUniversal", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the presence checks, so a missing key is reported only after the
    // closing brace is read. The checks then run in constructor order, so the first absent field,
    // starting from name, is the one named in the error.
    reader.endObject()
    return CompanyGoApiDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        photoUrl = photoUrl ?: throw Util.missingProperty("photoUrl", "photoUrl", reader),
        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
        isVisibleInUniversal = isVisibleInUniversal
            ?: throw Util.missingProperty("isVisibleInUniversal", "isVisibleInUniversal", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CompanyGoApiDto?) {
    // A null DTO is refused; nullSafe() gives nullable output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("photoUrl")
    stringAdapter.toJson(writer, value_.photoUrl)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("isVisibleInUniversal")
    booleanAdapter.toJson(writer, value_.isVisibleInUniversal)
    writer.endObject()
  }
}
