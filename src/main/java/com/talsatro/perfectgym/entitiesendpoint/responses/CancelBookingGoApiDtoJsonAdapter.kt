/*
 * Converts CancelBookingGoApiDto to and from a JSON object holding one required long,
 * classBookingId. Reading scans every key, stores only that one and skips the rest, then builds
 * the DTO once the object closes. Writing emits just that key.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelBookingGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CancelBookingGoApiDto>() {
    private val options = JsonReader.Options.of("classBookingId")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "classBookingId")
    
    override fun fromJson(reader: JsonReader): CancelBookingGoApiDto {
        var classBookingId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit {"classBookingId":null} fails here through unexpectedNull rather
                // than reaching the missing-key check.
                0 -> classBookingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classBookingId",
                    "classBookingId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is detected only after endObject, so {} fails here through missingProperty.
        return CancelBookingGoApiDto(
            classBookingId = classBookingId ?: throw Util.missingProperty("classBookingId", "classBookingId", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: CancelBookingGoApiDto?) {
        // A null value is refused before beginObject, so nothing is written to the writer in that
        // case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classBookingId")
        longAdapter.toJson(writer, value_.classBookingId)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(" + "CancelBookingGoApiDto" + ")"
}
