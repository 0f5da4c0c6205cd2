/*
 * List row that pairs a booked training with its date; its list id is the booking id.
 */
package booking.cancel.ui

import com.talsatro.perfectgym.data.BookedTorreRex
import java.time.LocalDate

data class BookedTorreRexItem(val date: LocalDate, val training: BookedTorreRex) : ListItem() {
    override val id = training.bookingId
}
