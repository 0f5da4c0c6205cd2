/*
 * Converts between VerifyEmailGoApiDto and a JSON object whose one known key, "action", holds a
 * string, using Moshi's built-in String adapter for the value. Reading walks the object's keys and
 * matches each against a prebuilt option list, skipping unknown keys. It then builds the DTO only
 * once the whole object has been consumed. Writing emits the same single key.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyEmailGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyEmailGoApiDto>() {
    /**
     * Position 0 in this list is "action", which is why selectName's result 0 below means that
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(VerifyEmailGoApiDto)") }

    override fun fromJson(reader: JsonReader): VerifyEmailGoApiDto {
        var action: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options; if "action" appears twice, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    action = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here; a key that is absent entirely fails later
                    // as a missing property.
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }
                }
            }
        }
        reader.endObject()
        return VerifyEmailGoApiDto(
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    /**
     * Only non-null values are written; a null DTO throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VerifyEmailGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
