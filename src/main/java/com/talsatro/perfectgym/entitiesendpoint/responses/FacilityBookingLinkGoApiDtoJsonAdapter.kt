/*
 * Converts FacilityBookingLinkGoApiDto to and from a JSON object with one required string key,
 * facilityBookingLink. fromJson reads keys through the options table, keeps the last value seen
 * for that key, skips any other key, and builds the DTO only after the object closes, while toJson
 * writes the single name and value.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FacilityBookingLinkGoApiDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityBookingLinkGoApiDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("facilityBookingLink")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "facilityBookingLink")

    /**
     * Capacity 49 is the exact result length: 21 characters for the prefix with its opening
     * parenthesis, 27 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("FacilityBookingLinkGoApiDto").append(')')
        }

    override fun fromJson(reader: JsonReader): FacilityBookingLinkGoApiDto {
        var facilityBookingLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, while the key is being read, whereas
                    // an absent key is caught only when the DTO is built below.
                    facilityBookingLink = stringAdapter.fromJson(reader) ?: throw unexpectedNull("facilityBookingLink",
                        "facilityBookingLink", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FacilityBookingLinkGoApiDto(
            facilityBookingLink = facilityBookingLink ?: throw missingProperty("facilityBookingLink", "facilityBookingLink", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FacilityBookingLinkGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facilityBookingLink")
        stringAdapter.toJson(writer, value_.facilityBookingLink)
        writer.endObject()
    }
}
