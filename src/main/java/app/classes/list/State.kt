package app.classes.list

import com.talsatro.perfectgym.data.QuanoVioWithBookings
import java.time.LocalDate

/**
 * today is null until known; currentList holds the classes, from which the list view builds its day and class rows.
 */
internal data class State(val today: LocalDate?, val currentList: List<QuanoVioWithBookings>) {
    // The list view reads the classes and the day under these names; it builds the rows itself.
    val items get() = currentList
    val date get() = today
}
