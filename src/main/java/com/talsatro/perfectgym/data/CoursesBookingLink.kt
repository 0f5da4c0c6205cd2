/*
 * Wraps one URL string in a data class that compares by value.
 */
package com.talsatro.perfectgym.data

data class CoursesBookingLink(
    val url: String
)
