/*
 * Converts VerifyEmailParams to and from a JSON object with Moshi. fromJson looks up each key in
 * the options table and hands its value to the String or ClientApplicationInfo adapter, both taken
 * from the Moshi instance at construction. Unknown keys are skipped, and the object is built only
 * after the closing brace is read. Both fields are required: an explicit JSON null throws inside
 * the loop, and an absent key throws once the object ends. toJson writes the two fields in a fixed
 * order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION")
public class VerifyEmailParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerifyEmailParams>() {
    /**
     * selectName returns the index of the matched name in this list: 0 for email, 1 for
     * clientApplicationInfo, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "clientApplicationInfo",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email",
    )

    private val clientApplicationInfoAdapter: JsonAdapter<ClientApplicationInfo> =
        moshi.adapter(
            ClientApplicationInfo::class.java,
            emptySet(),
            "clientApplicationInfo",
        )

    /**
     * Capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("VerifyEmailParams")
        append(')')
    }

    override fun fromJson(reader: JsonReader): VerifyEmailParams {
        var email: String? = null
        var clientApplicationInfo: ClientApplicationInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key is read again each time it appears, so the last occurrence
                    // wins.
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email",
                            reader)
                    }
                }

                1 -> {
                    clientApplicationInfo = clientApplicationInfoAdapter.fromJson(reader)
                    if (clientApplicationInfo == null) {
                        throw Util.unexpectedNull("clientApplicationInfo",
                            "clientApplicationInfo", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects and arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which is reported here as
        // missingProperty, distinct from the unexpectedNull thrown in the loop for an explicit
        // null.
        return VerifyEmailParams(
            email = email ?: throw Util.missingProperty("email", "email",
                reader),
            clientApplicationInfo = clientApplicationInfo ?:
                    throw Util.missingProperty("clientApplicationInfo", "clientApplicationInfo",
                reader),
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: VerifyEmailParams?) {
        // Only non-null values are accepted; callers writing a possibly null value must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("clientApplicationInfo")
        clientApplicationInfoAdapter.toJson(writer, value_.clientApplicationInfo)
        writer.endObject()
    }
}
