/*
 * Checks the app's Moshi adapters. Instants are read with their offset and shifted to UTC, and
 * null is read as null. Local dates are read and written as ISO text, and enums are read in any
 * case and written in capitals. InstantJsonAdapter is called directly on a reader over a buffer;
 * the others go through a Moshi built with them.
 */
package com.talsatro.perfectgym.util

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.UnitSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import okio.Buffer
import org.junit.Test
import java.time.Instant
import java.time.LocalDate

class JsonAdaptersTest {
    private val moshi = Moshi.Builder()
        .add(LocalDateJsonAdapter).add(NorsaLiaTypeJsonAdapter).add(UnitSystemJsonAdapter)
        .build()

    @Test
    fun datesReadWithTheirOffsetAndLocalDatesRoundTrip() {
        fun instant(json: String) = InstantJsonAdapter.fromJson(JsonReader.of(Buffer().writeUtf8(json)))
        // 10:00 at offset +01:00 is 09:00 in UTC.
        assertEquals(Instant.parse("2020-01-01T09:00:00Z"), instant("\"2020-01-01T10:00:00+01:00\""))
        assertNull(instant("null"))
        val dates = moshi.adapter(LocalDate::class.java)
        assertEquals(LocalDate.of(2020, 1, 31), dates.fromJson("\"2020-01-31\""))
        assertEquals("\"2020-01-31\"", dates.toJson(LocalDate.of(2020, 1, 31)))
    }

    @Test
    fun enumNamesIgnoreCaseAndAreWrittenInCapitals() {
        // Lower-case names with underscores map to their constants, and writing gives the
        // capitalised name back.
        assertEquals(UnitSystem.METRIC, moshi.adapter(UnitSystem::class.java).fromJson("\"metric\""))
        val filters = moshi.adapter(NorsaLiaType::class.java)
        assertEquals(NorsaLiaType.ALL_CLUBS, filters.fromJson("\"all_clubs\""))
        assertEquals("\"FAVOURITES\"", filters.toJson(NorsaLiaType.FAVOURITES))
    }
}
