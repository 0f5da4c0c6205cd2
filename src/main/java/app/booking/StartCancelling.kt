/*
 * Action to cancel a booking; ActionMapper kinds 1 and 6 read it.
 */
package app.booking

import com.talsatro.perfectgym.data.FullQuanoVioWithBookings

data class StartCancelling(val detailsWithBookings: FullQuanoVioWithBookings, val relationId: Long?) : BookingAction()
