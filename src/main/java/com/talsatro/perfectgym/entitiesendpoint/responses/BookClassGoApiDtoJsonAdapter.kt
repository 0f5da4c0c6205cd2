/*
 * Reads and writes BookClassGoApiDto as a JSON object with the required keys classBookingId and
 * isStandBy, ignoring any other key. fromJson collects values into nullable locals while scanning
 * and constructs the DTO after endObject. A key that is absent or explicitly null therefore raises
 * an error instead of defaulting to 0 or false. toJson emits both keys in a fixed order.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookClassGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BookClassGoApiDto>() {
    /**
     * selectName returns 0 for classBookingId and 1 for isStandBy, matching the when branches
     * below.
     */
    private val options = JsonReader.Options.of(
        "classBookingId", "isStandBy")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "classBookingId")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isStandBy")
    
    override fun fromJson(reader: JsonReader): BookClassGoApiDto {
        var classBookingId: Long? = null
        var isStandBy: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> classBookingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classBookingId",
                    "classBookingId", reader)
                1 -> isStandBy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isStandBy", "isStandBy",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name stays unconsumed after selectName, hence skipName before
                    // skipping the value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"isStandBy":true} reaches here with classBookingId still null and fails
        // through missingProperty.
        return BookClassGoApiDto(
            classBookingId = classBookingId ?: throw Util.missingProperty("classBookingId", "classBookingId", reader),
            isStandBy = isStandBy ?: throw Util.missingProperty("isStandBy", "isStandBy", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: BookClassGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classBookingId")
        longAdapter.toJson(writer, value_.classBookingId)
        writer.name("isStandBy")
        booleanAdapter.toJson(writer, value_.isStandBy)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(" + "BookClassGoApiDto" + ")"
}
