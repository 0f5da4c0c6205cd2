/*
 * Converts between a JSON object and ClubPhotoGoApiDto using Moshi's JsonReader and JsonWriter.
 * The constructor fetches one delegate adapter per value type from the Moshi it is given, and the
 * Long adapter serves clubId, companyId, id and timestamp alike. fromJson matches each key to its
 * position in options, holds each value in a nullable local until the object closes, and then
 * builds the DTO. toJson writes all six keys in a fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ClubPhotoGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClubPhotoGoApiDto>() {

  /**
   * selectName returns a key's position in this list, so this order must stay in step with the
   * numbered branches in fromJson; swapping two names would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clubId", "photoUrl", "companyId",
                                                                  "id", "timestamp", "isDeleted")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "clubId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "photoUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDeleted")

  /**
   * 39 is the exact output length: 21 characters for GeneratedJsonAdapter(, 17 for
   * ClubPhotoGoApiDto and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ClubPhotoGoApiDto").append(')') }

  override fun fromJson(reader: JsonReader): ClubPhotoGoApiDto {
    // Each local stays null until its key is read, which is how a missing key is detected later; a
    // key seen twice is overwritten, so the last value wins.
    var clubId: Long? = null
    var photoUrl: String? = null
    var companyId: Long? = null
    var id: Long? = null
    var timestamp: Long? = null
    var isDeleted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null throws at once.
        0 -> clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubId", "clubId",
            reader)
        1 -> photoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoUrl",
            "photoUrl", reader)
        2 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "companyId", reader)
        3 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        4 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        5 -> isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
            "isDeleted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Presence is checked only after endObject, so the whole object is consumed before
    // missingProperty reports an absent key such as photoUrl.
    reader.endObject()
    return ClubPhotoGoApiDto(
        clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
        photoUrl = photoUrl ?: throw Util.missingProperty("photoUrl", "photoUrl", reader),
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClubPhotoGoApiDto?) {
    // Null input is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clubId")
    longAdapter.toJson(writer, value_.clubId)
    writer.name("photoUrl")
    stringAdapter.toJson(writer, value_.photoUrl)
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
