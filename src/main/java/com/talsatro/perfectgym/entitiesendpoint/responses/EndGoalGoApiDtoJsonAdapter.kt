/*
 * Reads and writes EndGoalGoApiDto as a JSON object with one required key, goalId. Unknown keys
 * are skipped, and the last goalId seen wins. toJson writes only that key.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EndGoalGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndGoalGoApiDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("goalId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "goalId")

    override fun toString(): String = "GeneratedJsonAdapter(EndGoalGoApiDto)"

    override fun fromJson(reader: JsonReader): EndGoalGoApiDto {
        reader.beginObject()
        var goalId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws here through unexpectedNull. A missing key instead
                    // reaches the missingProperty throw after the object ends.
                    goalId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalId", "goalId", reader)
                }
            }
        }
        reader.endObject()
        return goalId?.let {
            EndGoalGoApiDto(
                goalId = it
            )
        } ?: throw Util.missingProperty("goalId", "goalId", reader)
    }

    override fun toJson(writer: JsonWriter, value_: EndGoalGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goalId")
        this.longAdapter.toJson(writer, value_.goalId)
        writer.endObject()
    }
}
