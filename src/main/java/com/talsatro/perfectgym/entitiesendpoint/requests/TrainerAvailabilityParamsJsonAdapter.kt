/*
 * Reads and writes TrainerAvailabilityParams as a JSON object with four required keys through
 * Moshi. fromJson sends each key to a branch by its position in options. It parses the two IDs
 * with a primitive long adapter and the two date-times with a String adapter, then builds the
 * object only after all four have been seen. toJson writes them back in options order.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class TrainerAvailabilityParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrainerAvailabilityParams>() {

    /**
     * Position equals branch number in fromJson: 0 trainerId, 1 clubId, 2 startDateTime, 3
     * endDateTime.
     */
    private val options: Options = Options.of(
        "trainerId", "clubId", "startDateTime", "endDateTime"
    )

    /**
     * javaPrimitiveType requests Moshi's adapter for the primitive long; it parses both trainerId
     * and clubId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "trainerId")

    /**
     * Date-times are passed through as raw strings, and no format is checked here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "startDateTime")

    /**
     * Trace: {"clubId":2,"trainerId":1,"extra":true,"startDateTime":"s","endDateTime":"e"} sets
     * clubId in branch 1 and trainerId in branch 0, skips extra, and returns
     * TrainerAvailabilityParams(1, 2, "s", "e").
     */
    override fun fromJson(reader: JsonReader): TrainerAvailabilityParams {
        reader.beginObject()
        var trainerId: Long? = null
        var clubId: Long? = null
        var startDateTime: String? = null
        var endDateTime: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    trainerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "trainerId", "trainerId", reader)
                }
                1 -> {
                    clubId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clubId", "clubId", reader)
                }
                2 -> {
                    startDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startDateTime", "startDateTime", reader)
                }
                3 -> {
                    endDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endDateTime", "endDateTime", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value of the unknown key is discarded so that reading resumes at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object missing both clubId and endDateTime
        // reports clubId.
        return TrainerAvailabilityParams(
            trainerId = trainerId ?: throw Util.missingProperty("trainerId", "trainerId", reader),
            clubId = clubId ?: throw Util.missingProperty("clubId", "clubId", reader),
            startDateTime = startDateTime ?: throw Util.missingProperty("startDateTime",
                "startDateTime", reader),
            endDateTime = endDateTime ?: throw Util.missingProperty("endDateTime", "endDateTime",
                reader)
        )
    }

    /**
     * All four keys are written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: TrainerAvailabilityParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trainerId")
        longAdapter.toJson(writer, value_.trainerId)
        writer.name("clubId")
        longAdapter.toJson(writer, value_.clubId)
        writer.name("startDateTime")
        stringAdapter.toJson(writer, value_.startDateTime)
        writer.name("endDateTime")
        stringAdapter.toJson(writer, value_.endDateTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TrainerAvailabilityParams)"
    }
}
