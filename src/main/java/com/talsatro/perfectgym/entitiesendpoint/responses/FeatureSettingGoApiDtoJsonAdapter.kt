/*
 * Converts FeatureSettingGoApiDto to and from a JSON object with five keys: id, timestamp,
 * isAvailable, featureName and companyId. fromJson scans the keys with a fixed option list, stores
 * each value in a nullable local and skips unknown keys. It then constructs the DTO, throwing if
 * any key was missing. toJson writes all five keys in the same order, drawing on one Long, one
 * Boolean and one String adapter that are resolved from Moshi when the adapter is created.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureSettingGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureSettingGoApiDto>() {

  /**
   * The indices 0 to 4 returned by selectName follow this order, so the when branches depend on
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "timestamp", "isAvailable",
      "featureName", "companyId")

  /**
   * This single Long adapter handles id, timestamp and companyId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAvailable")

  /**
   * featureName is parsed as plain text, so any string is accepted here and is not matched against
   * the FeatureName constants.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureName")

  /**
   * The capacity of 44 is the 21-character prefix, the 22-character type name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FeatureSettingGoApiDto").append(')') }

  override fun fromJson(reader: JsonReader): FeatureSettingGoApiDto {
    var id: Long? = null
    var timestamp: Long? = null
    var isAvailable: Boolean? = null
    var featureName: String? = null
    var companyId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        2 -> isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable",
            "isAvailable", reader)
        // A null featureName throws at once. An empty string passes and is stored as it is.
        3 -> featureName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureName",
            "featureName", reader)
        4 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "companyId", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Every one of the five fields must have been seen. The first missing one, in this argument
    // order, is the one reported.
    return FeatureSettingGoApiDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
            reader),
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable",
            reader),
        featureName = featureName ?: throw Util.missingProperty("featureName", "featureName",
            reader),
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeatureSettingGoApiDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("isAvailable")
    booleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("featureName")
    stringAdapter.toJson(writer, value_.featureName)
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.endObject()
  }
}
