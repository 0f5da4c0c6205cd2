package app.classes.list

import java.time.LocalDate

/**
 * today is null until known; currentList holds day and classes rows.
 */
internal data class State(val today: LocalDate?, val currentList: List<ClassesListItem>)
