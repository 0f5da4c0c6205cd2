/*
 * Day header row whose id is the negated epoch day, so 1970-01-11 gives -10.
 */
package app.classes.list

import java.time.LocalDate

class DayItem(override val date: LocalDate, val dayOfWeek: String, val displayDate: String) :
    ClassesListItem() {
    override val id: Long = -date.toEpochDay()
}
