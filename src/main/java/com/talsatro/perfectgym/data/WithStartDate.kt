package com.talsatro.perfectgym.data

/**
 * Exposes a start date held as a String, not a date type.
 */
interface WithStartDate {
    val startDate: String
}
