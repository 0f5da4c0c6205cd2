/*
 * Maps BookTorreRexGoApiDto to and from a JSON object whose only required key is
 * torreRexBookingId, read and written through a primitive long adapter. Other keys are skipped on
 * read, and reading fails unless the id is present and non-null.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookTorreRexGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BookTorreRexGoApiDto>() {
    private val options = JsonReader.Options.of(
        "torreRexBookingId")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
        "torreRexBookingId")
    
    override fun fromJson(reader: JsonReader): BookTorreRexGoApiDto {
        var torreRexBookingId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is torreRexBookingId, the sole option, and any other key gives -1. Duplicate
            // keys overwrite, so {"torreRexBookingId":1,"torreRexBookingId":2} yields 2.
            when (reader.selectName(options)) {
                0 -> torreRexBookingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "torreRexBookingId", "torreRexBookingId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so {} and {"other":1} both fail here through
        // missingProperty.
        return BookTorreRexGoApiDto(
            torreRexBookingId = torreRexBookingId ?: throw Util.missingProperty(
                "torreRexBookingId", "torreRexBookingId", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: BookTorreRexGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("torreRexBookingId")
        longAdapter.toJson(writer, value_.torreRexBookingId)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(" + "BookTorreRexGoApiDto" + ")"
}
