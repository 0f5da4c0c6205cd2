/*
 * Holds a club's open state; the people count and club limit may be null, and today's and
 * tomorrow's hours are string lists.
 */
package com.talsatro.perfectgym.data

data class HomeClubInfo(
    val id: Long,
    val name: String,
    val peopleInTheClub: Int?,
    val isOpenNow: Boolean,
    val isAfterOpeningHours: Boolean,
    val openingHoursToday: List<String>,
    val openingHoursTomorrow: List<String>,
    val clubLimit: Int?,
)
