/*
 * Event asking for the given day to be selected.
 */
package app.classes.list

import java.time.LocalDate

data class SelectDay(val date: LocalDate) : Event()
