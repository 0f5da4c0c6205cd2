/*
 * Converts RegisterDeviceParams to and from a JSON object with the required string keys
 * deviceToken and platform. fromJson reads keys in any order, fails on an explicit null for either
 * key and skips unknown keys. After closing the object it fails if either key never appeared.
 * toJson writes deviceToken first, then platform.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegisterDeviceParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterDeviceParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceToken", "platform",
    )

    /**
     * Both fields share this adapter, so platform is read and written as any string, with no check
     * against the Platform entries.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "deviceToken")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("RegisterDeviceParams").append(')')
        }

    override fun fromJson(reader: JsonReader): RegisterDeviceParams {
        var deviceToken: String? = null
        var platform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is deviceToken and 1 is platform, following options; -1 covers any other
            // key, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    deviceToken = stringAdapter.fromJson(reader)
                    if (deviceToken == null) {
                        throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
                    }
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after endObject, so the whole object has been consumed before a
        // missing key is reported.
        if (deviceToken == null) {
            throw Util.missingProperty("deviceToken", "deviceToken", reader)
        }
        if (platform == null) {
            throw Util.missingProperty("platform", "platform", reader)
        }
        return RegisterDeviceParams(
            deviceToken = deviceToken,
            platform = platform,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterDeviceParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value_.deviceToken)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }
}
