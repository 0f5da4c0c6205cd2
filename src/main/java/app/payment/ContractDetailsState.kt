/*
 * Holds one immutable snapshot of contract details: the optional contract, outstanding and
 * upcoming charge totals each with its own visibility, an optional dialog model and a busy flag,
 * compared by value as a data class.
 */
package app.payment

import com.talsatro.perfectgym.data.AccumulatedCharges
import com.talsatro.perfectgym.data.RemoteAccountContract
import com.talsatro.perfectgym.profile.contracts.details.ContractDetails.ChargesVisibility
import app.dialogs.ContractDialogModel

data class State(
    val contract: RemoteAccountContract?,
    val outstandingCharges: AccumulatedCharges,
    val upcomingPayment: AccumulatedCharges,
    val outstandingChargesVisibility: ChargesVisibility,
    val upcomingPaymentsVisibility: ChargesVisibility,
    val dialogState: ContractDialogModel?,
    val isBusy: Boolean
)
