/*
 * Holds today's date and the free slots; its text form is labelled State.
 */
package torrerex

import java.time.LocalDate

data class AvailableSlotsState(val today: LocalDate, val freeSlots: List<Any>) {
    override fun toString() = "State(today=$today, freeSlots=$freeSlots)"
}
