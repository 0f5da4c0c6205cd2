/*
 * Converts RequestPasswordResetLinkParams to and from a JSON object with the keys email and
 * clientApplicationInfo, passing each value to an adapter taken from the Moshi instance at
 * construction. fromJson scans the object once and builds the result only after endObject, so both
 * keys must be present and non-null; toJson writes both keys in a fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RequestPasswordResetLinkParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestPasswordResetLinkParams>() {
  /**
   * Positions here are the indexes that selectName returns: 0 is email, 1 is
   * clientApplicationInfo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "clientApplicationInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

  private val clientApplicationInfoAdapter: JsonAdapter<ClientApplicationInfo> =
      moshi.adapter(ClientApplicationInfo::class.java, emptySet(), "clientApplicationInfo")

  public override fun toString(): String =
      buildString(52) { append("GeneratedJsonAdapter(RequestPasswordResetLinkParams)") }

  public override fun fromJson(reader: JsonReader): RequestPasswordResetLinkParams {
    var email: String? = null
    var clientApplicationInfo: ClientApplicationInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, since each branch just reassigns
      // its local.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails at once, naming the field and reader path, instead of being treated
          // as missing.
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        }
        1 -> {
          clientApplicationInfo =
              clientApplicationInfoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("clientApplicationInfo", "clientApplicationInfo", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only now, so the order of keys in the input does not matter.
    return RequestPasswordResetLinkParams(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        clientApplicationInfo = clientApplicationInfo ?: throw Util.missingProperty("clientApplicationInfo",
            "clientApplicationInfo", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RequestPasswordResetLinkParams?) {
    // Null values are refused rather than written as JSON null; callers that need that wrap the
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("clientApplicationInfo")
    clientApplicationInfoAdapter.toJson(writer, value.clientApplicationInfo)
    writer.endObject()
  }
}
