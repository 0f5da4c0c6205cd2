/*
 * Slot-picker action carrying a slot's start date-time text, printed as SelectSlot.
 */
package torrerex

import app.quanovio.SlotPickerAction

data class SelectSlotAction(val startDateTime: String) : SlotPickerAction() {
    override fun toString() = "SelectSlot(startDateTime=$startDateTime)"
}
