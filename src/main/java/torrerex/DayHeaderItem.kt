/*
 * A day header row; its date is returned through the base-class getDate.
 */
package torrerex

import java.time.LocalDate

class DayHeaderItem(private val date: LocalDate, val dayOfWeek: String, val displayDate: String) : OverlappingEvent() {
    override fun getDate() = date
}
