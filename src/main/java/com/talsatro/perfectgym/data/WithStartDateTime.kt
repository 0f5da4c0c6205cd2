package com.talsatro.perfectgym.data

/**
 * Exposes the start date and time as a text String value.
 */
interface WithStartDateTime {
    val startDateTimeText: String
}
