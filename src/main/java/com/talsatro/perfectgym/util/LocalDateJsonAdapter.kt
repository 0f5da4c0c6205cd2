package com.talsatro.perfectgym.util

import json.FromJsonMarker
import json.JsonInput
import json.ToJsonMarker
import java.time.LocalDate

object LocalDateJsonAdapter {
    /**
     * Expects ISO yyyy-MM-dd, for example "2020-01-31". A non-string value gives null, and
     * malformed text throws DateTimeParseException.
     */
    @FromJsonMarker
    fun fromJson(reader: JsonInput): LocalDate? =
        (reader.readValue() as? String)?.let { LocalDate.parse(it) }
    @ToJsonMarker
    fun toJson(value: LocalDate?): String? {
        // ISO output that fromJson parses back.
        return value?.toString()
    }
}
