package app.classes3

import app.booking.BookingOutcome
import app.training.CancellingFlowState
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.TrainerItem
import galridex.dialog.OverlappingPtState

/**
 * The class details screen's state (QuanoVioLayout renders it), in the order the model's combiner
 * (DispatchingFunction, kind 24) builds it.
 */
data class ProductsAction(
    val isRefreshing: Boolean,
    val quanoVio: FullQuanoVioWithBookings?,
    val participants: List<*>,
    /** The company shows who signed up (the ClassesWhoIsIn feature). */
    val areParticipantsVisible: Boolean,
    /** The company shows class ratings: the box shows the rating. */
    val isBoxExpanded: Boolean,
    /** The member is booked but hides their class bookings from others. */
    val isProfileHiddenInfoVisible: Boolean,
    val isReminderDialogVisible: Boolean,
    val trainer: TrainerItem?,
    /** The booked personal training that overlaps the class the member signs up for. */
    val galriDexDialog: OverlappingPtState?,
    /** The booking dialog's state (SignUpItem while none shows). */
    val boxDialog: BookingOutcome?,
    /** The cancelling of the overlapping personal training. */
    val ptCancelDialog: CancellingFlowState?,
    val hasFamilyMembers: Boolean,
    /** The company has family booking on. */
    val isUserLoggedIn: Boolean,
    val overlappingBookings: List<*>?,
)
