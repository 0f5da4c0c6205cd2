/*
 * Reads and writes CoursesBookingLinkGoApiDto as a JSON object with one required key,
 * coursesBookingLink. fromJson skips unknown keys and keeps the last value seen for the known key.
 * It builds the object only after the closing brace, and toJson writes that single key back.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CoursesBookingLinkGoApiDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoursesBookingLinkGoApiDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coursesBookingLink")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "coursesBookingLink")

    override fun toString(): String = "GeneratedJsonAdapter(CoursesBookingLinkGoApiDto)"

    override fun fromJson(reader: JsonReader): CoursesBookingLinkGoApiDto {
        reader.beginObject()
        var coursesBookingLink: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Fails right away on an explicit JSON null, because the property is a
                    // non-null String.
                    coursesBookingLink = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coursesBookingLink", "coursesBookingLink", reader)
                }
            }
        }
        reader.endObject()
        // A null here can only mean the key was absent, since an explicit null already threw. For
        // example, {} ends with Util.missingProperty.
        return coursesBookingLink?.let {
            CoursesBookingLinkGoApiDto(
                coursesBookingLink = it
            )
        } ?: throw Util.missingProperty("coursesBookingLink", "coursesBookingLink", reader)
    }

    override fun toJson(writer: JsonWriter, value_: CoursesBookingLinkGoApiDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coursesBookingLink")
        this.stringAdapter.toJson(writer, value_.coursesBookingLink)
        writer.endObject()
    }
}
