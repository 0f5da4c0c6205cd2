/*
 * Outcome carrying the booking status and class details, plus the booking itself, which may be
 * null.
 */
package app.booking

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings

data class Summary(val result: BookingStatus, val details: FullQuanoVioWithBookings, val booking: DbClassBooking?) : BookingOutcome()
