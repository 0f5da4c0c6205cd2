/*
 * Turns a tap on a family member's row into a booking command for that member's relation id, built
 * from the layout's current bookings.
 */
package app.classes3

import app.booking.StartBooking
import app.booking.StartCancelling
import com.talsatro.perfectgym.data.BookingWithFamilyMember

class BookingRelationMapper(
    @JvmField val quanoVioLayout: QuanoVioLayout,
    @JvmField val bookingWithFamilyMember: BookingWithFamilyMember,
    @JvmField val type: Int
) : (Any?) -> Any {
    /**
     * The input is ignored; type 1 (a row's cancel tap) starts a cancelling, any other type a booking.
     */
    override fun invoke(p1: Any?): Any {
        return when (type) {
            1 -> {
                // bookings must be set on the layout by the time of the tap; the !! throws
                // NullPointerException otherwise.
                val bookings = quanoVioLayout.bookings!!
                val relationId = bookingWithFamilyMember.relationId
                StartCancelling(bookings, relationId)
            }

            else -> {
                val bookings = quanoVioLayout.bookings!!
                val relationId = bookingWithFamilyMember.relationId
                StartBooking(bookings, relationId)
            }
        }
    }
}
