/*
 * Flow event that carries a single BookingEvent.
 */
package booking.cancel.ui

import app.quanovio.BookingEvent

data class Cancelling(val event: BookingEvent) : FlowEvent()
