/*
 * Converts LogInWithEmailParams to and from a JSON object with the keys email, password and
 * clientApplicationInfo. fromJson walks the keys in any order, fails on an explicit null for any
 * field and skips unknown keys. After closing the object it fails on any of the three that never
 * appeared. toJson writes all three keys in that fixed order. Parsing and writing of the nested
 * clientApplicationInfo object is handed to whatever adapter Moshi returns for
 * ClientApplicationInfo.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LogInWithEmailParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogInWithEmailParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "password", "clientApplicationInfo",
    )

    /**
     * Email and password share this adapter, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "email")

    private val clientApplicationInfoAdapter: JsonAdapter<ClientApplicationInfo> =
            moshi.adapter(ClientApplicationInfo::class.java, emptySet(),
    "clientApplicationInfo")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("LogInWithEmailParams").append(')')
        }

    override fun fromJson(reader: JsonReader): LogInWithEmailParams {
        var email: String? = null
        var password: String? = null
        var clientApplicationInfo: ClientApplicationInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 email, 1 password, 2
            // clientApplicationInfo) or -1 for any other key; a repeated key is read again and the
            // last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                }
                2 -> {
                    clientApplicationInfo = clientApplicationInfoAdapter.fromJson(reader)
                    if (clientApplicationInfo == null) {
                        // An explicit null is rejected here with a different error from the
                        // missing-key checks below, which only see keys that never appeared.
                        throw Util.unexpectedNull("clientApplicationInfo",
                    "clientApplicationInfo", reader)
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
        // These checks come after endObject, so the whole object has been consumed before a
        // missing key is reported.
        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }
        if (password == null) {
            throw Util.missingProperty("password", "password", reader)
        }
        if (clientApplicationInfo == null) {
            throw Util.missingProperty("clientApplicationInfo", "clientApplicationInfo",
                    reader)
        }
        return LogInWithEmailParams(
            email = email,
            password = password,
            clientApplicationInfo = clientApplicationInfo,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogInWithEmailParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("clientApplicationInfo")
        clientApplicationInfoAdapter.toJson(writer, value_.clientApplicationInfo)
        writer.endObject()
    }
}
