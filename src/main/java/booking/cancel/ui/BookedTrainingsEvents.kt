package booking.cancel.ui

import com.talsatro.perfectgym.data.BookedTorreRex

/** Cancel was tapped on a booked training's row. */
data class CancelTrainingEvent(val training: BookedTorreRex)

/** The book-a-training button was tapped. */
object BookClickEvent

/** The list was pulled to refresh. */
object PulledToRefreshEvent

/** The cancel dialog was answered: confirmed, or closed without confirming. */
data class ClosedEvent(val confirmed: Boolean)
