/*
 * Turns a contract's accumulated charges into the charges banner's state, deriving the banner's
 * payment state from the charges' payment status.
 */
package app.quanovio

import app.calendar.ChargesState
import com.talsatro.perfectgym.data.AccumulatedCharges
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.widget.ContractCharges.PaymentState

/** A contract's summed charges as a charges banner shows them. */
object ChargeMapper {
    /** The banner's payment state follows the charges' status; its pay button shows only [withButtons]. */
    @JvmStatic
    fun map(charges: AccumulatedCharges, withButtons: Boolean): ChargesState = ChargesState(charges, when (charges.paymentStatus) {
        PaymentStatus.InProgress -> PaymentState.IN_PROGRESS
        PaymentStatus.Failed -> PaymentState.FAILURE
        // Both success statuses, confirmed or not, count as paid.
        PaymentStatus.Succeed, PaymentStatus.SucceedConfirmed -> PaymentState.PAID
        PaymentStatus.NothingToPay -> PaymentState.NOTHING_TO_PAY
        // An Unknown status falls through to PAY, so the banner offers payment; every status must
        // appear in this when for it to stay exhaustive.
        PaymentStatus.ToPay, PaymentStatus.Unknown -> PaymentState.PAY
    }, withButtons)
}
