/*
 * Converts ClassesTypeFavouriteParams to and from a JSON object with one numeric field,
 * classTypeId. fromJson walks the object's names against a fixed options table, reads the value
 * through a primitive long adapter and constructs the object after the closing brace. toJson
 * writes that one field back through the same adapter.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClassesTypeFavouriteParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClassesTypeFavouriteParams>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("classTypeId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "classTypeId"
        )

    override fun fromJson(reader: JsonReader): ClassesTypeFavouriteParams {
        var classTypeId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values. A repeated
            // classTypeId overwrites the earlier one, so the last value wins.
            when (reader.selectName(options)) {
                0 -> classTypeId =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("classTypeId", "classTypeId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Input {} leaves classTypeId null, so a missing-property error is thrown rather than any
        // default being used.
        return ClassesTypeFavouriteParams(
            classTypeId = classTypeId ?: throw Util.missingProperty("classTypeId", "classTypeId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClassesTypeFavouriteParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classTypeId")
        longAdapter.toJson(writer, value_.classTypeId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClassesTypeFavouriteParams)"
}
