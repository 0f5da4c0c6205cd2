/*
 * Pairs a weekday number and name with its display hours and the matching accessibility text.
 */
package app.clubs.details

data class OpeningHoursItemHelper(
    val weekDayNr: Int,
    val weekDay: String,
    val hours: String,
    val wcagHours: String
)
