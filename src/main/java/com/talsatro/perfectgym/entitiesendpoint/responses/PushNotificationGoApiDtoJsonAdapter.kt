/*
 * Converts PushNotificationGoApiDto to and from a JSON object. Four fields are required: id,
 * isDeleted, sentDate and timestamp. Each of these rejects an explicit null while reading and must
 * be present when the object closes. companyId, content and subject use nullable delegates, so a
 * null value and an absent key both leave them null. Writing always names all seven keys in a
 * fixed order, passing nulls to the nullable delegates.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PushNotificationGoApiDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushNotificationGoApiDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "companyId", "content",
      "isDeleted", "sentDate", "subject", "timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * The boxed Long type is requested here so that null can be a value, unlike the primitive lookup
   * used by longAdapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "companyId")

  /**
   * nullableStringAdapter and stringAdapter come from the same String lookup and differ only in
   * declared nullability, so stringAdapter's null results are checked by hand.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeleted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sentDate")

  /**
   * A capacity of 46 is 21 characters of prefix, 24 for the type name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PushNotificationGoApiDto").append(')') }

  public override fun fromJson(reader: JsonReader): PushNotificationGoApiDto {
    var id: Long? = null
    var companyId: Long? = null
    var content: String? = null
    var isDeleted: Boolean? = null
    var sentDate: String? = null
    var subject: String? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // There is no null check here, so "companyId": null is accepted and stored as null.
          companyId = nullableLongAdapter.fromJson(reader)
        }
        2 -> {
          content = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
              "isDeleted", reader)
        }
        4 -> {
          // sentDate is kept as the raw string with no date parsing, so any text passes as long as
          // it is not null.
          sentDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentDate", "sentDate",
              reader)
        }
        5 -> {
          subject = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the four required fields use missingProperty, while the nullable ones pass their locals
    // through unchanged, so a missing key and a null value are indistinguishable afterwards.
    return PushNotificationGoApiDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        companyId = companyId,
        content = content,
        isDeleted = isDeleted ?: throw Util.missingProperty("isDeleted", "isDeleted", reader),
        sentDate = sentDate ?: throw Util.missingProperty("sentDate", "sentDate", reader),
        subject = subject,
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PushNotificationGoApiDto?) {
    // The value itself must be non-null even though some of its fields may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("companyId")
    nullableLongAdapter.toJson(writer, value_.companyId)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("sentDate")
    stringAdapter.toJson(writer, value_.sentDate)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, value_.subject)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
