/*
 * Date header row; its list id is the negated epoch day.
 */
package booking.cancel.ui

import java.time.LocalDate

data class DayItem(val date: LocalDate, val dayOfWeek: String, val displayDate: String) : ListItem() {
    override val id: Long = -date.toEpochDay()
}
