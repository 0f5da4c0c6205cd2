/*
 * Converts GetRequestTokenGoApiDto to and from a JSON object whose single requestToken string is
 * required. Reading skips every other key, so extra fields from the server are tolerated. It fails
 * only when requestToken is null or absent.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetRequestTokenGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRequestTokenGoApiDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("requestToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "requestToken")

    override fun toJson(writer: JsonWriter, value: GetRequestTokenGoApiDto?) {
        // A null DTO is rejected rather than written as JSON null; Moshi's nullSafe() wrapper is
        // needed to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requestToken")
        stringAdapter.toJson(writer, value.requestToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(GetRequestTokenGoApiDto)") }

    override fun fromJson(reader: JsonReader): GetRequestTokenGoApiDto {
        var requestToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> requestToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requestToken", "requestToken", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If requestToken appeared several times, the last value read is used; if it never
        // appeared, missingProperty reports it.
        return GetRequestTokenGoApiDto(
            requestToken = requestToken ?: throw Util.missingProperty("requestToken", "requestToken", reader)
        )
    }
}
