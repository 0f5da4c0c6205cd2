/*
 * Holds a weekday number and name with two string lists, hours and wcagHours.
 */
package com.talsatro.perfectgym.data

data class OpeningHoursItem(
        val weekDayNr: Int,
        val weekDay: String,
        val hours: List<String>,
        val wcagHours: List<String>
)
