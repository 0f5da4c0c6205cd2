/*
 * Converts ClubFavouriteParams to and from a JSON object with one required number, clubId.
 * fromJson reads names against the options table, parses the value with a primitive long adapter
 * and builds the object after endObject. toJson writes the field back with the same adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClubFavouriteParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClubFavouriteParams>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("clubId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
                        emptySet(),
                        "clubId"
        )

    override fun fromJson(reader: JsonReader): ClubFavouriteParams {
        var clubId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Names other than clubId select -1 and are skipped. If clubId repeats, the last value
            // wins.
            when (reader.selectName(options)) {
                0 -> clubId =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clubId", "clubId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For input such as {"other":1}, clubId stays null and a missing-property error is thrown.
        return ClubFavouriteParams(
            clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClubFavouriteParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clubId")
        longAdapter.toJson(writer, value_.clubId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClubFavouriteParams)"
}
