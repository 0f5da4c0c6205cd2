/*
 * Pairs a family member's booking state with a class name; toString prints both under the label
 * State.
 */
package app.calendar

import com.talsatro.perfectgym.data.FamilyMemberBookingState

data class FamilyMemberState(
    val fmBookingState: FamilyMemberBookingState,
    val className: String
) {
    override fun toString(): String = "State(fmBookingState=$fmBookingState, className=$className)"
}
