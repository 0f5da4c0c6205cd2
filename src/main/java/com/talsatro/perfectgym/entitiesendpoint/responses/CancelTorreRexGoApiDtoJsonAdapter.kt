/*
 * Reads and writes CancelTorreRexGoApiDto as a JSON object with a single required key,
 * torreRexBookingId. fromJson keeps the last value seen for that key, ignores all others, and
 * constructs the DTO only after endObject. toJson writes that one key and nothing else.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelTorreRexGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CancelTorreRexGoApiDto>() {
    private val options = JsonReader.Options.of("torreRexBookingId")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
        "torreRexBookingId")
    
    override fun fromJson(reader: JsonReader): CancelTorreRexGoApiDto {
        var torreRexBookingId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> torreRexBookingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "torreRexBookingId", "torreRexBookingId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched key, so the name is skipped first
                    // and then its value, including any nested structure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no torreRexBookingId key, as in {"id":5}, the local stays null and missingProperty
        // throws here.
        return CancelTorreRexGoApiDto(
            torreRexBookingId = torreRexBookingId ?: throw Util.missingProperty(
                "torreRexBookingId", "torreRexBookingId", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: CancelTorreRexGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("torreRexBookingId")
        longAdapter.toJson(writer, value_.torreRexBookingId)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(" + "CancelTorreRexGoApiDto" + ")"
}
