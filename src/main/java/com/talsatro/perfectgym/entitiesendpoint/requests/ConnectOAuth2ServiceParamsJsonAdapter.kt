/*
 * Converts ConnectOAuth2ServiceParams to and from a JSON object with two required fields. fromJson
 * matches names against the options table, reads trackingServiceId with a primitive long adapter
 * and reads code with a non-null string adapter. It constructs the object after the closing brace.
 * toJson writes both fields back in the same order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectOAuth2ServiceParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConnectOAuth2ServiceParams>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("trackingServiceId", "code")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
                        emptySet(),
                        "trackingServiceId"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ConnectOAuth2ServiceParams {
        var trackingServiceId: Long? = null
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is trackingServiceId and 1 is code, following the options table. Other names
            // give -1 and are skipped with their values.
            when (reader.selectName(options)) {
                0 -> trackingServiceId =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trackingServiceId", "trackingServiceId", reader)
                // A JSON null code throws the unexpected-null error instead of producing a null
                // string.
                1 -> code =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With input {"code":"x"}, trackingServiceId is still null, so the missing-property error
        // names it. Because of the order of the checks, a missing trackingServiceId is reported
        // before a missing code.
        return ConnectOAuth2ServiceParams(
            trackingServiceId = trackingServiceId ?: throw Util.missingProperty("trackingServiceId", "trackingServiceId", reader),
                        code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectOAuth2ServiceParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackingServiceId")
        longAdapter.toJson(writer, value_.trackingServiceId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConnectOAuth2ServiceParams)"
}
