/*
 * Screen event pairing a finished cancellation's status with its booking, built from each zipped
 * cancel result.
 */
package app.training

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.data.BookedTorreRex

data class CancelSummary(
        val result: BookingStatus,
        val booking: BookedTorreRex
) : ScreenEvent() {
    override fun toString() = "Summary(result=$result, booking=$booking)"
}
