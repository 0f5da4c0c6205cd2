/*
 * Builds the contract payment dialog once, in the constructor, and merges its three buttons into
 * events as ChargesPaidEvent, ChargesOpenEvent and ManageContractEvent. Nothing here shows or
 * closes dialog; callers fill its text through dialogView.bind and do both themselves.
 */
package app.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dialog.ChargesOpenEvent
import app.dialog.ChargesPaidEvent
import app.dialog.ManageContractEvent
import app.dialogs.ContractDialogModel
import app.support.subscribeWith
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject
import io.reactivex.Observable

/**
 * The contract details screen's payment dialog: offers the upcoming charges (amount, due date) with the outstanding
 * ones; its buttons (pay all, pay the outstanding only, cancel) come out of events.
 */
class DetailsController(context: Context) {
    private val eventSubject = EventSubject<Any>()
    /**
     * Read-only view of the subject, so only the button streams in init push into it.
     */
    val events: Observable<Any> get() = eventSubject

    val dialogView = ContractDialogView(LayoutInflater.from(context).inflate(R.layout.contract_payment_dialog, null))
    val dialog: AlertDialog = AlertDialog.Builder(context).setView(dialogView.root).setCancelable(false).create()

    init {
        // Each button is throttled on its own; the pay buttons build a new event object on each
        // click, while cancel always sends the same ManageContractEvent value.
        Observable.merge(
            dialogView.root.requireViewById<View>(R.id.contractDialogPayAll).throttledClicks().map { ChargesPaidEvent() },
            dialogView.root.requireViewById<View>(R.id.contractDialogPayOutstanding).throttledClicks().map { ChargesOpenEvent() },
            dialogView.root.requireViewById<View>(R.id.contractDialogCancel).throttledClicks().map { ManageContractEvent }
        ).subscribeWith(eventSubject)
    }

    /** The dialog's text: the upcoming amount and its due date. */
    class ContractDialogView(val root: View) {
        fun bind(model: ContractDialogModel) {
            // A due date picks the string taking amount then date; a null dueDate falls back to
            // the amount-only string.
            root.requireViewById<TextView>(R.id.contractDialogText).text = model.dueDate
                ?.let { root.context.getString(R.string.android_contract_dialog_upcoming_due, model.amount, it) }
                ?: root.context.getString(R.string.android_contract_dialog_upcoming, model.amount)
        }
    }
}
