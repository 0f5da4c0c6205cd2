/*
 * Converts TwoFactorCodeParams to and from a JSON object with one required string key, code,
 * through Moshi's String adapter. Other keys are skipped on read. toJson writes only code and
 * throws on a null value.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class TwoFactorCodeParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TwoFactorCodeParams>() {

    private val options: Options = Options.of(
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "code")

    override fun fromJson(reader: JsonReader): TwoFactorCodeParams {
        reader.beginObject()
        var code: String? = null
        while (reader.hasNext()) {
            // Index 0 is code; an explicit null throws immediately, and a repeated code key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object ended without a code key, missingProperty is thrown here instead of
        // constructing with null.
        return TwoFactorCodeParams(
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TwoFactorCodeParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Produces {"code": value} with no other keys.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TwoFactorCodeParams)"
    }
}
