/*
 * Reads and writes DeleteTimelineElementParams as a JSON object with one required
 * timelineElementId number. fromJson keeps the id in a nullable local while scanning names,
 * skipping any others, and builds the object only after the whole object is consumed. toJson emits
 * the single field.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class DeleteTimelineElementParamsJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteTimelineElementParams>() {

    private val options: Options = Options.of("timelineElementId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timelineElementId")

    override fun fromJson(reader: JsonReader): DeleteTimelineElementParams {
        var timelineElementId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null value fails immediately through unexpectedNull; a duplicate key
                // overwrites the earlier value.
                0 -> timelineElementId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "timelineElementId",
                        "timelineElementId",
                        reader
                    )
            }
        }
        reader.endObject()
        // If the name never appeared, the local is still null and missingProperty throws.
        return DeleteTimelineElementParams(
            timelineElementId = timelineElementId
                ?: throw Util.missingProperty("timelineElementId", "timelineElementId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteTimelineElementParams?) {
        if (value == null) {
            // Null input is rejected rather than written as JSON null; wrapping the adapter with
            // nullSafe handles nulls before this point.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timelineElementId")
        longAdapter.toJson(writer, value.timelineElementId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteTimelineElementParams)"
}
