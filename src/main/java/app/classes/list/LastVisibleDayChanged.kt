/*
 * Event carrying the date of the list's last visible day.
 */
package app.classes.list

import java.time.LocalDate

data class LastVisibleDayChanged(val date: LocalDate) : Event()
