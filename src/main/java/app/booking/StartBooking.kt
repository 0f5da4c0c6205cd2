/*
 * Action to book a class; ActionMapper kinds 1 and 2 read it.
 */
package app.booking

import com.talsatro.perfectgym.data.FullQuanoVioWithBookings

data class StartBooking(val detailsWithBookings: FullQuanoVioWithBookings, val relationId: Long?) : BookingAction()
