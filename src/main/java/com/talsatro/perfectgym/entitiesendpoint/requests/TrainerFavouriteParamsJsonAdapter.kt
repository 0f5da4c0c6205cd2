/*
 * Converts TrainerFavouriteParams to and from a one-key JSON object, {"instructorId": n}, using
 * Moshi's primitive long adapter. fromJson skips any other key and fails if instructorId is null
 * or absent. toJson rejects a null value and writes only that key.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class TrainerFavouriteParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrainerFavouriteParams>() {

    private val options: Options = Options.of(
        "instructorId"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "instructorId")

    override fun fromJson(reader: JsonReader): TrainerFavouriteParams {
        reader.beginObject()
        var instructorId: Long? = null
        while (reader.hasNext()) {
            // selectName returns 0 for instructorId and -1 for any other key; a repeated
            // instructorId keeps the last value read.
            when (reader.selectName(options)) {
                0 -> {
                    instructorId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "instructorId", "instructorId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} skips other, leaves instructorId null and throws missingProperty
        // here, after endObject.
        return TrainerFavouriteParams(
            instructorId = instructorId ?: throw Util.missingProperty("instructorId",
                "instructorId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrainerFavouriteParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instructorId")
        longAdapter.toJson(writer, value_.instructorId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TrainerFavouriteParams)"
    }
}
