/*
 * Base of the classes list's rows; FilterEvent matches old and new rows by id.
 */
package app.classes.list

import java.time.LocalDate

/**
 * A row of the classes list: a day header or a class, each under its date.
 */
sealed class ClassesListItem {
    abstract val id: Long
    abstract val date: LocalDate
}
