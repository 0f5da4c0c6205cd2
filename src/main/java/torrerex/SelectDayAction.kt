/*
 * Slot-picker action carrying the chosen day; its text form is SelectDay.
 */
package torrerex

import app.quanovio.SlotPickerAction
import java.time.LocalDate

data class SelectDayAction(val date: LocalDate) : SlotPickerAction() {
    override fun toString() = "SelectDay(date=$date)"
}
