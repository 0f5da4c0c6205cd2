/*
 * Maps DisconnectServiceParams to a JSON object holding only trackingServiceConnectionId, and
 * back. Reading scans every name, ignores unknown ones, keeps the id in a nullable local and
 * constructs the object after endObject. Writing emits the one field.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class DisconnectServiceParamsJsonAdapter(moshi: Moshi) : JsonAdapter<DisconnectServiceParams>() {

    private val options: Options = Options.of("trackingServiceConnectionId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "trackingServiceConnectionId")

    override fun fromJson(reader: JsonReader): DisconnectServiceParams {
        var trackingServiceConnectionId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Failures differ by case: a null value throws unexpectedNull here, while a
                // missing key throws missingProperty below.
                0 -> trackingServiceConnectionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "trackingServiceConnectionId",
                    "trackingServiceConnectionId", reader
                )
            }
        }
        reader.endObject()
        // If the key appears twice, the last value read is used.
        return DisconnectServiceParams(
            trackingServiceConnectionId = trackingServiceConnectionId ?: throw Util.missingProperty(
                "trackingServiceConnectionId",
                "trackingServiceConnectionId", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DisconnectServiceParams?) {
        // Throws for a null argument instead of writing null, leaving null handling to a nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackingServiceConnectionId")
        longAdapter.toJson(writer, value.trackingServiceConnectionId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DisconnectServiceParams)"
}
