/*
 * Reads and writes CreateGoalGoApiDto as a JSON object with one required key, goalId. Other keys
 * are skipped, and a repeated goalId keeps its last value. toJson writes only that key.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateGoalGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateGoalGoApiDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("goalId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "goalId")

    override fun toString(): String = "GeneratedJsonAdapter(CreateGoalGoApiDto)"

    override fun fromJson(reader: JsonReader): CreateGoalGoApiDto {
        reader.beginObject()
        var goalId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws here, while an absent key throws later through
                    // missingProperty. For example, {"goalId":null} fails here and {} fails after
                    // endObject.
                    goalId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalId", "goalId", reader)
                }
            }
        }
        reader.endObject()
        return goalId?.let {
            CreateGoalGoApiDto(
                goalId = it
            )
        } ?: throw Util.missingProperty("goalId", "goalId", reader)
    }

    override fun toJson(writer: JsonWriter, value_: CreateGoalGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goalId")
        this.longAdapter.toJson(writer, value_.goalId)
        writer.endObject()
    }
}
