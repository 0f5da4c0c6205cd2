/*
 * Turns the app model's account, contract payments, settings and contract management outputs, plus
 * the screen's events, into a replayed view state and shared app events. ContractDetailsRules
 * holds the pure decisions. Each of the five inputs to the view state starts with a value, so the
 * state emits at once. Pay taps are paired with the latest charge sums and shared, so the dialog
 * path and the pay-event paths read the same taps. An outstanding-charges tap either opens the
 * dialog or sends PayOffOutstanding, depending on whether the upcoming sum is zero.
 */
package app.model

import app.dialogs.ContractDialogModel
import app.functions2.ContractRefreshTarget
import app.functions2.FullRemoteAccountContracts
import app.mapping.AppModelOutput
import app.payment.CallApiChangeEvent
import app.payment.ChargesDetailsScreenEvent
import app.payment.ContractDetailsState
import app.payment.OpenChargeInWebViewEvent
import app.payment.OpenManageContractScreenEvent
import app.payment.OpenSuccessfulPaymentScreenEvent
import app.payment.accumulateCharges
import app.quanovio.DateUtils2
import app.quanovio.isZero
import app.support.ValueHolder
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.AccumulatedCharges
import com.talsatro.perfectgym.data.Charges
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.RemoteAccountContract
import com.talsatro.perfectgym.profile.contracts.details.ContractDetails.ChargesVisibility
import io.reactivex.Observable
import util.formatAmount

/**
 * The contract details: the chosen contract, the sums of its outstanding and upcoming charges (with pay buttons
 * where the company takes contract payments), busy while a payment or the management link is under way. Opening
 * or pulling the screen refreshes the payment status, the contracts and their charges. Paying the outstanding
 * charges while upcoming ones are due too asks first (the dialog) whether to pay them all.
 */
@Suppress("UNCHECKED_CAST")
fun contractDetailsModelImpl(states: AppModelOutput, events: Observable<Any>): Pair<Observable<ContractDetailsState>, Observable<AppEvent>> {
    // The chosen contract's id comes as a holder, empty until a contract is chosen.
    val contractId = (states.account.selectedContractIdS as Observable<Any>).filter { ContractDetailsRules.unwrap(it) != null }
        .map { ContractDetailsRules.unwrap(it) as Long }
    // Looks the chosen id up in the latest contracts list; an id missing from the list gives an
    // empty holder. The empty starting holder lets the state emit before any contract or id
    // arrives.
    val contract = Observable.combineLatest(states.account.contractsS as Observable<List<RemoteAccountContract>>, contractId) { list, id ->
        ValueHolder(list.firstOrNull { it.id == id })
    }.startWithArray(ValueHolder(null))
    // Starts from an empty Charges, so sums exist before the payments answer. Each emission
    // becomes a pair of (outstanding sum, upcoming sum), replayed because both the view state and
    // payTaps read it.
    val charges = (states.contractPayments.chargesS as Observable<Charges>).startWithArray(Charges())
        .map { it.outstandingCharges.accumulateCharges() to it.upcomingCharges.accumulateCharges() }.shareState()
    // Payments count as off until the feature settings arrive.
    val paymentsOn = (states.settings.featureSettingsS as Observable<List<*>>).map(ContractDetailsRules::paymentsOn).startWithArray(false)
    // Both flags start false, so the screen shows as not busy until either output says otherwise.
    val isBusy = Observable.combineLatest(states.contractPayments.isBusyS.startWithArray(false),
        states.contractManagement.isBusyS.startWithArray(false)) { paying, managing -> paying || managing }

    // Each tap carries its kind and the latest sums. charges always holds a value, so no tap is
    // lost waiting for it. The result is shared because three chains read payTaps.
    val payTaps = events.ofType(ChargesDetailsScreenEvent::class.java).withLatestFrom(charges) { tap, sums -> tap.kind to sums }.shareEvents()
    // Example: an outstanding tap with an upcoming toPay of 20 opens the dialog, while with an
    // upcoming toPay of 0 the same tap becomes PayOffOutstanding in appEvents, so exactly one of
    // the two paths fires.
    val askFirst = payTaps.filter { (kind, sums) -> kind == Charges.Kind.OUTSTANDING && !sums.second.toPay.isZero() }
    // The dialog holder is emptied again when a successful payment screen, charge web view or
    // manage contract event arrives.
    val dialog = Observable.merge(
        askFirst.map { (_, sums) -> ValueHolder(ContractDetailsRules.dialogOf(sums.second)) },
        events.filter { it is OpenSuccessfulPaymentScreenEvent || it is OpenChargeInWebViewEvent || it == OpenManageContractScreenEvent }
            .map { ValueHolder<ContractDialogModel?>(null) }
    ).startWithArray(ValueHolder(null))

    // combineLatest on a list hands the values over in list order, so indexes 0 to 4 are contract,
    // charges, paymentsOn, dialog and isBusy; reordering the list means changing every index
    // below.
    val viewState = Observable.combineLatest(listOf(contract, charges, paymentsOn, dialog, isBusy)) { values ->
        val (outstanding, upcoming) = values[1] as Pair<AccumulatedCharges, AccumulatedCharges>
        val payable = values[2] as Boolean
        // Each banner's visibility comes from its own sum. Example: outstanding 0 and upcoming 15
        // with payments on give INVISIBLE and VISIBLE_WITH_BUTTONS.
        ContractDetailsState((values[0] as ValueHolder<RemoteAccountContract?>).value, outstanding, upcoming,
            ContractDetailsRules.visibility(outstanding, payable), ContractDetailsRules.visibility(upcoming, payable),
            (values[3] as ValueHolder<ContractDialogModel?>).value, values[4] as Boolean)
    }.shareState()

    // A web-view charge event and an outstanding tap with a zero upcoming sum both send
    // PayOffOutstanding, while a successful payment screen event sends
    // PayOffOutstandingAndUpcoming.
    val appEvents = Observable.merge(listOf(
        events.filter { it == CallApiChangeEvent.Reload }.flatMap {
            // One Reload emits three app events in this order: payment status, full remote account
            // contracts, then ContractRefreshTarget.
            Observable.just<AppEvent>(AppEvent.User.Account.Contract.RefreshPaymentStatus,
                AppEvent.User.Refresh(FullRemoteAccountContracts.instance), AppEvent.User.Refresh(ContractRefreshTarget))
        },
        events.filter { it == CallApiChangeEvent.ManageContract }.map { AppEvent.User.Account.Contract.ManageContract },
        payTaps.filter { (kind, _) -> kind == Charges.Kind.UPCOMING }.map { AppEvent.User.Account.Contract.PayUpcoming },
        payTaps.filter { (kind, sums) -> kind == Charges.Kind.OUTSTANDING && sums.second.toPay.isZero() }
            .map { AppEvent.User.Account.Contract.PayOffOutstanding },
        events.ofType(OpenSuccessfulPaymentScreenEvent::class.java).map { AppEvent.User.Account.Contract.PayOffOutstandingAndUpcoming },
        events.ofType(OpenChargeInWebViewEvent::class.java).map { AppEvent.User.Account.Contract.PayOffOutstanding }
    )).shareEvents()

    return Pair(viewState, appEvents)
}

/** The contract details screen's rules. */
object ContractDetailsRules {
    /**
     * A banner shows while its charges sum to more than zero; its pay button only where the company takes
     * contract payments.
     */
    fun visibility(charges: AccumulatedCharges, paymentsOn: Boolean): ChargesVisibility = when {
        // Zero is checked first, so a zero sum hides the banner even when payments are on.
        charges.toPay.isZero() -> ChargesVisibility.INVISIBLE
        paymentsOn -> ChargesVisibility.VISIBLE_WITH_BUTTONS
        else -> ChargesVisibility.VISIBLE_NO_BUTTONS
    }

    /** Whether the company's features (as the settings hold them) take contract payments. */
    fun paymentsOn(features: List<*>): Boolean = features.any {
        // The feature counts either as the bare enum value or as a DbFeatureSetting whose
        // isAvailable is set; an empty list gives false.
        it == DynamicFeature.PAYMENTS_CONTRACT || (it is DbFeatureSetting && it.featureName == DynamicFeature.PAYMENTS_CONTRACT && it.isAvailable)
    }

    /** The dialog's offer: the upcoming charges' sum in their currency and their due date. */
    fun dialogOf(upcoming: AccumulatedCharges): ContractDialogModel =
        ContractDialogModel(formatAmount(upcoming.toPay.toDouble(), upcoming.currencyIso), upcoming.dueDate?.let { DateUtils2.formatDate(it) })

    /**
     * Values that are not holders pass through unchanged. An empty holder yields null, which the
     * filter on the contract id drops.
     */
    fun unwrap(value: Any?): Any? = if (value is ValueHolder<*>) value.value else value

}
