/*
 * Event extending EventBase that carries one LocalDate, compared by value.
 */
package app.classes2

import java.time.LocalDate

data class LoadClassesForDate(val date: LocalDate): EventBase()
