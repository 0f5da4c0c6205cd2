/*
 * Reads and writes ClubUrlGoApiDto as a JSON object through Moshi. Delegate adapters for Long,
 * String, Boolean and the MediaType enum are fetched once from the given Moshi and reused on every
 * call. fromJson walks the keys, sends each by its index in options into a nullable local, skips
 * unknown keys, and only after the closing brace checks that all seven were present. toJson emits
 * them in the same fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ClubUrlGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClubUrlGoApiDto>() {

  /**
   * fromJson's branches 0 to 6 rely on this order; mediaType is index 1, so inserting a name
   * before it would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clubId", "mediaType", "url",
                                                                  "companyId", "id", "timestamp",
                                                                  "isDeleted")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "clubId")

  private val mediaTypeAdapter: JsonAdapter<ClubUrlGoApiDto.MediaType> =
      moshi.adapter(ClubUrlGoApiDto.MediaType::class.java, emptySet(), "mediaType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDeleted")

  /**
   * 37 is 21 characters for GeneratedJsonAdapter(, 15 for ClubUrlGoApiDto and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ClubUrlGoApiDto").append(')') }

  override fun fromJson(reader: JsonReader): ClubUrlGoApiDto {
    var clubId: Long? = null
    var mediaType: ClubUrlGoApiDto.MediaType? = null
    var url: String? = null
    var companyId: Long? = null
    var id: Long? = null
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId", "clubId",
            reader)
        // A mediaType that is present but null throws here; a missing mediaType key is caught
        // later by missingProperty.
        1 -> mediaType = mediaTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType",
            "mediaType", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        3 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "companyId", reader)
        4 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        5 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        6 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
            "isDeleted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value unread; skipValue consumes it, including any
          // nested object or array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClubUrlGoApiDto(
        clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
        mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClubUrlGoApiDto?) {
    // Writing null is refused with a NullPointerException; wrapping the adapter with nullSafe()
    // emits JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clubId")
    longAdapter.toJson(writer, value_.clubId)
    writer.name("mediaType")
    mediaTypeAdapter.toJson(writer, value_.mediaType)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.endObject()
  }
}
