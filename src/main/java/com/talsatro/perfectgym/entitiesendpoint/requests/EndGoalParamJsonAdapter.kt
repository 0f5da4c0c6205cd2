/*
 * Converts EndGoalParam to and from a JSON object with a single goalId number, using one options
 * table and one Long adapter that are created with the adapter and shared by all calls. Writing
 * emits only the goalId field; reading ignores unknown names and requires goalId to be present and
 * non-null.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EndGoalParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndGoalParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("goalId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "goalId")

    override fun toJson(writer: JsonWriter, value_: EndGoalParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goalId")
        longAdapter.toJson(writer, value_.goalId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): EndGoalParam {
        var goalId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is goalId; a JSON null throws unexpectedNull at once instead of waiting
                // for the missing-field check after the loop.
                0 -> goalId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalId", "goalId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EndGoalParam(
                goalId = goalId ?: throw Util.missingProperty("goalId", "goalId", reader)
        )
    }

    /**
     * 34 equals 21 prefix characters plus 12 for the name plus the closing bracket.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EndGoalParam").append(')')
    }
}
