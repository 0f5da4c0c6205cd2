/*
 * Overlapping event bundling a booking status, the training slot, an optional booked entry and a
 * count of sessions left.
 */
package app.training

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.TorreRexSlot

data class BookingSummary(
        val result: BookingStatus,
        val training: TorreRexSlot,
        val booking: BookedTorreRex?,
        val sessionsLeft: Int
) : OverlappingEvent() {
    /**
     * Prints the short label Summary in place of the class name.
     */
    override fun toString() =
            "Summary(result=$result, training=$training, booking=$booking, sessionsLeft=$sessionsLeft)"
}
