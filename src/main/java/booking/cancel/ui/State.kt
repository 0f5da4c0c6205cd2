/*
 * Snapshot rendered by BookedTrainingsView.accept; isBusy drives the refresh spinner.
 */
package booking.cancel.ui

import app.training.CancellingFlowState
import com.talsatro.perfectgym.data.BookedTorreRex
import java.time.LocalDate

data class State(val bookedTrainings: List<BookedTorreRex>, val today: LocalDate, val cancellingFlowState: CancellingFlowState, val isBusy: Boolean)
