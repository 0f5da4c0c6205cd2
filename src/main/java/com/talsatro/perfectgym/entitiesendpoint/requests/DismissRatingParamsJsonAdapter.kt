/*
 * Converts DismissRatingParams to and from a JSON object holding one classVisitId number. The
 * options table and longAdapter are built once per adapter and reused by every call. toJson writes
 * the single field through longAdapter. fromJson walks the object's names, keeps the last
 * classVisitId it sees and skips any other name. It throws if that field was null or never
 * appeared.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DismissRatingParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DismissRatingParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("classVisitId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "classVisitId")

    override fun toJson(writer: JsonWriter, value_: DismissRatingParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classVisitId")
        longAdapter.toJson(writer, value_.classVisitId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DismissRatingParams {
        var classVisitId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for classVisitId and -1 for any other name; a repeated key simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> classVisitId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classVisitId", "classVisitId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DismissRatingParams(
                classVisitId = classVisitId ?: throw Util.missingProperty("classVisitId", "classVisitId", reader)
        )
    }

    /**
     * Capacity 41 is the exact length: 21 for the prefix, 19 for the name and 1 for the bracket.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DismissRatingParams").append(')')
    }
}
