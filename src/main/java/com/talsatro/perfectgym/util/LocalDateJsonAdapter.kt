/*
 * Moshi adapter for LocalDate as ISO text. Reading a non-string or null gives null, and writing
 * null gives null.
 */
package com.talsatro.perfectgym.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.time.LocalDate

object LocalDateJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): LocalDate? =
        (reader.readJsonValue() as? String)?.let { LocalDate.parse(it) }
    @ToJson
    fun toJson(value: LocalDate?): String? {
        return value?.toString()
    }
}
