/*
 * Converts PerfectScoreToSUrlGoApiDto to and from a JSON object with one required string key,
 * perfectScoreToSUrl. The read loop skips unknown keys and rejects an explicit null, and after the
 * object closes an absent key raises a missing-property error. Writing always emits the key
 * through the shared String adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PerfectScoreToSUrlGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PerfectScoreToSUrlGoApiDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("perfectScoreToSUrl")

    /**
     * The only delegate; both directions send the single string value through it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "perfectScoreToSUrl")

    override fun toJson(writer: JsonWriter, value_: PerfectScoreToSUrlGoApiDto?) {
        // A null DTO is refused here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("perfectScoreToSUrl")
        stringAdapter.toJson(writer, value_.perfectScoreToSUrl)
        writer.endObject()
    }

    /**
     * Capacity 48 is 21 prefix characters, 26 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PerfectScoreToSUrlGoApiDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PerfectScoreToSUrlGoApiDto {
        var perfectScoreToSUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Other keys in the payload are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    perfectScoreToSUrl = stringAdapter.fromJson(reader)
                    // A perfectScoreToSUrl key holding null is rejected immediately, which is a
                    // different error from the key being absent.
                    if (perfectScoreToSUrl == null) {
                        throw Util.unexpectedNull("perfectScoreToSUrl",
                            "perfectScoreToSUrl", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached after the closing brace; if the key never appeared, the read fails with a
        // missing-property error instead of returning a DTO.
        if (perfectScoreToSUrl == null) {
            throw Util.missingProperty("perfectScoreToSUrl", "perfectScoreToSUrl",
                reader)
        } else {
            val unboxedperfectScoreToSUrl = perfectScoreToSUrl

            return PerfectScoreToSUrlGoApiDto(unboxedperfectScoreToSUrl)
        }
    }
}
