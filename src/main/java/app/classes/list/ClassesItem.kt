/*
 * Row for one classes entry with its bookings. Its date and favourite flag are read once from the
 * details when the row is built and do not track later changes.
 */
package app.classes.list

import app.quanovio.startLocalDate
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import java.time.LocalDate

data class ClassesItem(override val id: Long, val detailsWithBookings: QuanoVioWithBookings) :
    ClassesListItem() {
    override val date: LocalDate = detailsWithBookings.details.startLocalDate()
    val favourite: Boolean = detailsWithBookings.details.isFavourite
}
