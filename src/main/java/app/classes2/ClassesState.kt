/*
 * Holds one immutable snapshot for ClassesScreenView.accept. today and the two day sets drive the
 * calendar marks, today and quanoVio fill the list, currentTag sets the title, and the flow and
 * dialog fields drive the dialogs. classOverlappingInfo feeds the class type filter.
 */
package app.classes2

import app.booking.BookingOutcome
import app.training.CancellingFlowState
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import com.talsatro.perfectgym.data.ViewClassTag
import galridex.dialog.OverlappingPtState
import java.time.LocalDate

data class ClassesState(
    val isInProgress: Boolean,
    val currentTag: ViewClassTag?,
    val quanoVio: List<QuanoVioWithBookings>,
    val today: LocalDate,
    val hasFilters: Boolean,
    val bookingFlowState: BookingOutcome?,
    val showClassRemindersDialog: Boolean,
    val ptOverlappingBox: OverlappingPtState?,
    val cancellingPtFlowState: CancellingFlowState,
    val daysWithClasses: Set<LocalDate>,
    val daysWithBookedClasses: Set<LocalDate>,
    val classOverlappingInfo: List<*>
)
