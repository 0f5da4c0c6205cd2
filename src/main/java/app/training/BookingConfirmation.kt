/*
 * Overlapping event carrying one training slot, printed as Confirmation(slot=...).
 */
package app.training

import com.talsatro.perfectgym.data.TorreRexSlot

data class BookingConfirmation(val slot: TorreRexSlot) : OverlappingEvent() {
    override fun toString() = "Confirmation(slot=$slot)"
}
