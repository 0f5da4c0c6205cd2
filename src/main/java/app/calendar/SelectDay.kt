/*
 * Carries one LocalDate in a value type with data-class equality.
 */
package app.calendar

import java.time.LocalDate

data class SelectDay(
    val date: LocalDate
)
