/*
 * Carries the regular weekly opening hours and the exception entries that OpeningHoursView renders
 * into two separate lists.
 */
package app.clubs.details

import com.talsatro.perfectgym.data.OpeningHoursExceptionItem
import com.talsatro.perfectgym.data.OpeningHoursItem

data class OpeningHoursState(
    val openingHours: List<OpeningHoursItem>,
    val exceptions: List<OpeningHoursExceptionItem>
) {
    /**
     * Short State label for the two lists.
     */
    override fun toString(): String = "State(openingHours=$openingHours, exceptions=$exceptions)"
}
