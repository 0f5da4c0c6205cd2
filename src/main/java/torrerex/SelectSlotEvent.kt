/*
 * Slot-picker event carrying a slot's start date-time text, printed as SelectSlot.
 */
package torrerex

import app.quanovio.SlotPickerEvent

data class SelectSlotEvent(val startDateTime: String) : SlotPickerEvent() {
    override fun toString() = "SelectSlot(startDateTime=$startDateTime)"
}
