/*
 * Converts PerfectScoreElementGoApiDto to and from a JSON object holding one required integer key,
 * points. Unknown keys are skipped when reading, and a null value or an absent key stops the read
 * with an exception.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PerfectScoreElementGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PerfectScoreElementGoApiDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("points")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "points")

    override fun toJson(writer: JsonWriter, value_: PerfectScoreElementGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.endObject()
    }

    /**
     * Capacity 49 is 21 prefix characters, 27 for the class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PerfectScoreElementGoApiDto").append(')')
    }

    override fun fromJson(reader: JsonReader): PerfectScoreElementGoApiDto {
        var points: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than points is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    points = intAdapter.fromJson(reader)
                    // A points key that reads as null is rejected instead of being treated as
                    // absent.
                    if (points == null) {
                        throw Util.unexpectedNull("points",
                            "points", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absence of points after the whole object has been read is reported as a missing
        // property.
        if (points == null) {
            throw Util.missingProperty("points", "points", reader)
        } else {
            val unboxedpoints = points

            return PerfectScoreElementGoApiDto(unboxedpoints)
        }
    }
}
