/*
 * Attendee counts and limits; only the main limit may be null.
 */
package com.talsatro.perfectgym.data

interface WithAttendees {
    val attendeesLimit: Int?
    val attendeesStandbyLimit: Int
    val attendeesCount: Int
}
