/*
 * Holds the accumulated charges, their payment state and whether the button is visible, printed by
 * toString under the label State.
 */
package app.calendar

import com.talsatro.perfectgym.data.AccumulatedCharges
import com.talsatro.perfectgym.widget.ContractCharges.PaymentState

data class ChargesState(
    val charges: AccumulatedCharges,
    val paymentState: PaymentState,
    val isButtonVisible: Boolean
) {
    override fun toString(): String =
        "State(charges=$charges, paymentState=$paymentState, isButtonVisible=$isButtonVisible)"
}
