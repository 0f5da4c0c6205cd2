/*
 * Reads and writes the single-field RegisterDeviceGoApiDto as a JSON object through Moshi's String
 * adapter. Any key other than registrationId is skipped. A null value fails while reading, and an
 * object lacking the key fails after the closing brace.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class RegisterDeviceGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterDeviceGoApiDto>() {

    private val options: Options = Options.of("registrationId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "registrationId")

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(RegisterDeviceGoApiDto)") }

    override fun fromJson(reader: JsonReader): RegisterDeviceGoApiDto {
        reader.beginObject()
        var registrationId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Example: {"registrationId": null} throws here, while {} reaches the
                // missing-property check below.
                0 -> registrationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "registrationId", "registrationId", reader
                )
            }
        }
        reader.endObject()
        return RegisterDeviceGoApiDto(
            registrationId = registrationId ?: throw Util.missingProperty("registrationId", "registrationId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterDeviceGoApiDto?) {
        // Callers that may pass null must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registrationId")
        stringAdapter.toJson(writer, value_.registrationId)
        writer.endObject()
    }
}
