/*
 * Outcome pairing class details with an optional relation id, built by ActionMapper kind 5.
 */
package app.booking

import com.talsatro.perfectgym.data.FullQuanoVioWithBookings

data class BookConfirmation(val detailsWithBookings: FullQuanoVioWithBookings, val relationId: Long?) : BookingOutcome()
