/*
 * Moshi reader that parses a JSON string as zoned date-time text into an Instant. A non-string or
 * null value gives null.
 */
package com.talsatro.perfectgym.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import java.time.Instant
import java.time.ZonedDateTime

object InstantJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Instant? =
        (reader.readJsonValue() as? String)?.let { ZonedDateTime.parse(it).toInstant() }
}
