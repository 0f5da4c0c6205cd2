/*
 * Describes one calendar day cell: its date, display texts, a mutable selection flag and whether
 * the day has classes or booked classes.
 */
package app.calendar

import java.time.LocalDate
import app.support.Identifiable

data class CalendarItem(
        val localDate: LocalDate,
        val dayOfWeek: String,
        val dayOfMonth: String,
        var isSelected: Boolean,
        val hasClasses: Boolean,
        val hasBookedClasses: Boolean
) : Identifiable {
    /**
     * The id is the negated epoch day, e.g. 1970-01-03 (epoch day 2) gives -2, so each date maps
     * to its own id.
     */
    override val id = -localDate.toEpochDay()
}
