/*
 * Converts ServiceActivityConfigurationParam to and from a JSON object with a required
 * trackingServiceActivityId and a required boolean isTurnedOn. fromJson gathers both values in
 * nullable locals while scanning keys in any order. It rejects nulls as they are read and checks
 * for missing keys only after endObject. toJson writes both keys in declaration order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ServiceActivityConfigurationParamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceActivityConfigurationParam>() {
  /**
   * Positions here are the indexes that selectName returns and that the when branches in fromJson
   * test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trackingServiceActivityId",
      "isTurnedOn")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "trackingServiceActivityId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isTurnedOn")

  public override fun toString(): String =
      buildString(55) { append("GeneratedJsonAdapter(ServiceActivityConfigurationParam)") }

  public override fun fromJson(reader: JsonReader): ServiceActivityConfigurationParam {
    var trackingServiceActivityId: Long? = null
    // This is nullable so that false can be told apart from a key that never appeared.
    var isTurnedOn: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          trackingServiceActivityId =
              longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackingServiceActivityId",
              "trackingServiceActivityId", reader)
        }
        1 -> {
          // A JSON null is rejected here, so a null flag is never read as false.
          isTurnedOn = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isTurnedOn", "isTurnedOn", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"trackingServiceActivityId":3} fails here on isTurnedOn; adding "isTurnedOn":true
    // builds the object.
    return ServiceActivityConfigurationParam(
        trackingServiceActivityId = trackingServiceActivityId ?:
            throw Util.missingProperty("trackingServiceActivityId", "trackingServiceActivityId", reader),
        isTurnedOn = isTurnedOn ?: throw Util.missingProperty("isTurnedOn", "isTurnedOn", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ServiceActivityConfigurationParam?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trackingServiceActivityId")
    longAdapter.toJson(writer, value.trackingServiceActivityId)
    writer.name("isTurnedOn")
    booleanAdapter.toJson(writer, value.isTurnedOn)
    writer.endObject()
  }
}
