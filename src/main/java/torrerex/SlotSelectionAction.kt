/*
 * Plain value carrying a clicked slot's start text; its text form is SelectSlot.
 */
package torrerex

data class SlotSelectionAction(val startDateTime: String) {
    override fun toString() = "SelectSlot(startDateTime=$startDateTime)"
}
