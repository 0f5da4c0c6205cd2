/*
 * Holds the sign-up screen's state and the events its view sends: SignUpEventFunction maps view
 * callbacks by kind to those events, and FamilyMemberEventFunction, bound to one family member
 * row, turns either of that row's taps into an action for that member, whatever the tap's own
 * value.
 */
package ui.classes.signup

import app.booking.BookingOutcome
import app.calendar.FamilyMemberState
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.FamilyMemberBookingState
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import refresh.HomeRefresh
import ui.dialog.BookingDialogEvent

/**
 * The class sign-up screen's state: the class with its bookings, the booking flow's dialog, the
 * member's own row and one row a family member.
 */
data class ClassSignUpState(
    val quanoVio: FullQuanoVioWithBookings?,
    val bookingDialogState: BookingOutcome?,
    val isRefreshing: Boolean,
    val bookingState: FamilyMemberBookingState,
    val familyMemberStates: List<FamilyMemberBookingState>,
    val showRemindersDialog: Boolean,
    val shareItems: List<Any>,
)

/** A row's sign-up tap, for the row's person (accountRelationId null: the member). */
data class SignUpAction(val bookingState: FamilyMemberBookingState)

/** A row's cancel tap, for the row's person. */
data class SignUpAltAction(val bookingState: FamilyMemberBookingState)

/** The reminder question's answer. */
data class ReminderDialogEvent(val remind: Boolean)

/** The share list went out. */
object DismissSignal

/** The sign-up screen view's mappings (R8 group), one a kind. */
class SignUpEventFunction(val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        16 -> SignUpAltAction(value as FamilyMemberBookingState)
        // The booking dialog's buttons go to the model as they are.
        17, 18 -> value as BookingDialogEvent
        // Any value but Confirm, Cancel included, answers no to the reminder.
        19 -> ReminderDialogEvent(value == BookingDialogEvent.Confirm)
        20 -> DismissSignal
        // Kinds 20 and 21 ignore the value; 21 always asks for a HomeRefresh.
        21 -> AppEvent.User.Refresh(HomeRefresh)
        // Kinds 16 and 22 cast the value to the row's booking state, so the same callback value
        // builds either a cancel or a sign-up.
        22 -> SignUpAction(value as FamilyMemberBookingState)
        else -> throw IllegalArgumentException("kind $kind")
    }
}

/** A family member row's taps: kind 0 its sign-up, 1 its cancel. */
class FamilyMemberEventFunction(val memberInfo: FamilyMemberState, val kind: Int) : (Any?) -> Any {
    /**
     * value is ignored; the member state given at construction decides whom the action is for, and
     * any kind but 0 gives a cancel.
     */
    override fun invoke(value: Any?): Any =
        if (kind == 0) SignUpAction(memberInfo.fmBookingState) else SignUpAltAction(memberInfo.fmBookingState)
}
