/*
 * Converts UnregisterDeviceParams to and from a JSON object with one required string key,
 * registrationId, using Moshi's String adapter. fromJson skips unknown keys and throws for a null
 * or missing registrationId. toJson writes the single key and throws on a null value.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class UnregisterDeviceParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnregisterDeviceParams>() {

    private val options: Options = Options.of(
        "registrationId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "registrationId")

    override fun fromJson(reader: JsonReader): UnregisterDeviceParams {
        reader.beginObject()
        var registrationId: String? = null
        while (reader.hasNext()) {
            // Index 0 is registrationId; -1 covers every other key, and a repeated registrationId
            // keeps the last value.
            when (reader.selectName(options)) {
                0 -> {
                    registrationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "registrationId", "registrationId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} reads nothing and throws missingProperty here.
        return UnregisterDeviceParams(
            registrationId = registrationId ?: throw Util.missingProperty("registrationId",
                "registrationId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnregisterDeviceParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Only registrationId is written, so any extra keys seen on read are not round-tripped.
        writer.name("registrationId")
        stringAdapter.toJson(writer, value_.registrationId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UnregisterDeviceParams)"
    }
}
