/*
 * Converts ApiDiscoverRemoteAccountsParams to and from a JSON object with Moshi. fromJson reads
 * names in any order, keeps each value in a nullable local and skips unknown names. It builds the
 * object only after the closing brace, and fails if either field is absent or null. toJson writes
 * email and then companyId.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ApiDiscoverRemoteAccountsParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiDiscoverRemoteAccountsParams>() {
  /**
   * Index order here drives the when branches in fromJson: 0 is email and 1 is companyId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "companyId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "companyId")

  /**
   * The 53 is only an initial capacity for the builder; the result reads
   * GeneratedJsonAdapter(ApiDiscoverRemoteAccountsParams).
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ApiDiscoverRemoteAccountsParams").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiDiscoverRemoteAccountsParams {
    var email: String? = null
    var companyId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> companyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "companyId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field never seen in the object raises missingProperty here; an explicit JSON null was
    // already rejected by unexpectedNull inside the loop.
    return ApiDiscoverRemoteAccountsParams(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiDiscoverRemoteAccountsParams?): Unit {
    // A null value is rejected with IllegalArgumentException; wrapping in nullSafe() is the way to
    // allow it.
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.endObject()
  }
}
