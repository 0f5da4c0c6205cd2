/*
 * Outcome pairing class details with an optional relation id, built by ActionMapper kind 7.
 */
package app.booking

import com.talsatro.perfectgym.data.FullQuanoVioWithBookings

data class CancelConfirmation(val detailsWithBookings: FullQuanoVioWithBookings, val relationId: Long?) : BookingOutcome()
