/*
 * Converts ConnectOAuth1ServiceParams to and from a JSON object with three required fields.
 * fromJson reads each name against the options table. It sends the id through a primitive long
 * adapter and both strings through one non-null string adapter. The object is built only once the
 * whole JSON object has been consumed. toJson writes the three fields in the table's order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectOAuth1ServiceParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConnectOAuth1ServiceParams>() {
    /**
     * Positions here fix the branch numbers in fromJson: 0 is trackingServiceId, 1 is token and 2
     * is verifier.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("trackingServiceId", "token", "verifier")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
                        emptySet(),
                        "trackingServiceId"
        )
    /**
     * Shared by both token and verifier.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): ConnectOAuth1ServiceParams {
        var trackingServiceId: Long? = null
        var token: String? = null
        var verifier: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> trackingServiceId =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trackingServiceId", "trackingServiceId", reader)
                1 -> token =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                // A JSON null for any of the three fields throws the unexpected-null error naming
                // that field, rather than being kept.
                2 -> verifier =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("verifier", "verifier", reader)
                -1 -> {
                    // Unknown names are dropped together with their values, so extra keys never
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so input lacking both token and verifier reports token
        // first.
        return ConnectOAuth1ServiceParams(
            trackingServiceId = trackingServiceId ?: throw Util.missingProperty("trackingServiceId", "trackingServiceId", reader),
                        token = token ?: throw Util.missingProperty("token", "token", reader),
                        verifier = verifier ?: throw Util.missingProperty("verifier", "verifier", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectOAuth1ServiceParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackingServiceId")
        longAdapter.toJson(writer, value_.trackingServiceId)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("verifier")
        stringAdapter.toJson(writer, value_.verifier)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConnectOAuth1ServiceParams)"
}
