/*
 * Converts JSON objects to and from TrackingServiceConnectionDetailsGoApiDto, whose three fields
 * are all strings. fromJson collects authMethod, authUrl and redirectUrl in any order and skips
 * unknown keys. It then requires all three before building the DTO. toJson writes them back in a
 * fixed order through one shared String adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class TrackingServiceConnectionDetailsGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingServiceConnectionDetailsGoApiDto>() {
    private val options: Options = Options.of("authMethod", "authUrl", "redirectUrl")
    /**
     * One String adapter handles all three fields, although the lookup names only authMethod.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authMethod")

    /**
     * A present but null value throws unexpectedNull inside the loop. Duplicate keys keep the last
     * value read.
     */
    override fun fromJson(reader: JsonReader): TrackingServiceConnectionDetailsGoApiDto {
        reader.beginObject()
        var authMethod: String? = null
        var authUrl: String? = null
        var redirectUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    authMethod = stringAdapter.fromJson(reader)
                    if (authMethod == null) {
                        throw Util.unexpectedNull("authMethod", "authMethod", reader)
                    }
                }

                1 -> {
                    authUrl = stringAdapter.fromJson(reader)
                    if (authUrl == null) {
                        throw Util.unexpectedNull("authUrl", "authUrl", reader)
                    }
                }

                2 -> {
                    redirectUrl = stringAdapter.fromJson(reader)
                    if (redirectUrl == null) {
                        throw Util.unexpectedNull("redirectUrl", "redirectUrl", reader)
                    }
                }
            }
        }
        // The missing-field checks come after endObject and follow declaration order. With only
        // redirectUrl present, the error names authMethod.
        reader.endObject()
        if (authMethod == null) {
            throw Util.missingProperty("authMethod", "authMethod", reader)
        }
        if (authUrl == null) {
            throw Util.missingProperty("authUrl", "authUrl", reader)
        }
        if (redirectUrl == null) {
            throw Util.missingProperty("redirectUrl", "redirectUrl", reader)
        }
        return TrackingServiceConnectionDetailsGoApiDto(
            authMethod = authMethod,
            authUrl = authUrl,
            redirectUrl = redirectUrl
        )
    }

    /**
     * Passing null throws NullPointerException. Wrap the adapter with nullSafe() when null must be
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: TrackingServiceConnectionDetailsGoApiDto?) {
        val value_: TrackingServiceConnectionDetailsGoApiDto = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("authMethod")
        stringAdapter.toJson(writer, value_.authMethod)
        writer.name("authUrl")
        stringAdapter.toJson(writer, value_.authUrl)
        writer.name("redirectUrl")
        stringAdapter.toJson(writer, value_.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 62 is 21 for the prefix, 40 for the type name and 1 for the closing
        // parenthesis.
        return buildString(62) { append("GeneratedJsonAdapter(TrackingServiceConnectionDetailsGoApiDto)") }
    }
}
