/*
 * Pairs the Instant range from dateFrom to dateTo with dates, hours and wcagHours strings.
 */
package com.talsatro.perfectgym.data

import java.time.Instant

data class OpeningHoursExceptionItem(
        val dateFrom: Instant,
        val dateTo: Instant,
        val dates: String,
        val hours: String,
        val wcagHours: String
)
