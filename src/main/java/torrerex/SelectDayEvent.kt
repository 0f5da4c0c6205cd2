/*
 * Slot-picker event carrying the chosen day; its text form is SelectDay.
 */
package torrerex

import app.quanovio.SlotPickerEvent
import java.time.LocalDate

data class SelectDayEvent(val date: LocalDate) : SlotPickerEvent() {
    override fun toString() = "SelectDay(date=$date)"
}
