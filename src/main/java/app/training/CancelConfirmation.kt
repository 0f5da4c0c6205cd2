/*
 * Screen event holding the booked training found for a cancel click's booking id.
 */
package app.training

import com.talsatro.perfectgym.data.BookedTorreRex

data class CancelConfirmation(val bookedPt: BookedTorreRex) : ScreenEvent() {
    override fun toString() = "Confirmation(bookedPt=$bookedPt)"
}
