/*
 * Maps values from reactive contract, payment and navigation chains to the next value, with the
 * integer given at construction picking the branch. Events become NavigateCommand or contract
 * AppEvent objects, pairs of charge totals become Booleans or a charges visibility level, and
 * Charges become their upcoming or outstanding part. Each branch casts its input to the type it
 * expects, so a mismatched input throws ClassCastException rather than producing null. The only
 * state is kind, fixed at construction. FunctionPredicateAdapter wraps instances to expose the
 * result as a Mapper or Predicate.
 */
package app.navigation2

import app.mapping.NavigateCommand
import app.payment.DismissPaymentAction
import app.payment.ManageContractAction
import app.payment.PayOffAction
import app.payment.RedirectFromPaymentAction
import app.payment.RefreshPaymentStatusAction
import app.payment.RetryPaymentAction
import app.payment.accumulateCharges
import app.support.FamilyBookingFilter
import app.support.ScreenActivityMap
import app.support.TextFormatter
import app.support.ValueHolder
import app.quanovio.DateUtils2
import app.quanovio.MoneyChecks
import app.functions2.ContractRefreshTarget
import app.functions2.FullRemoteAccountContracts
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.AccumulatedCharges
import com.talsatro.perfectgym.data.Charges
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.profile.contracts.details.ContractDetails
import io.reactivex.Observable as Observable2
import app.dialogs.ContractDialogModel
import java.math.BigDecimal

/** Merged contract and payment lambdas; [kind] selects which mapping is applied. */
class ContractEventMapper(val kind: Int) : (Any?) -> Any? {

    /**
     * Any kind not matched by 0 to 28, including negatives, falls into the final branch, which
     * expects a PayOffAction.
     */
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                // The event's contents are not read; the cast only checks the type before
                // navigating to the default screen.
                p as AppEvent.User.Products.ChooseClub
                NavigateCommand(ScreenActivityMap.defaultScreen)
            }
            1 -> {
                // Passes the Boolean through unchanged, the same result as kind 7.
                val it = p as Boolean
                it
            }
            2 -> {
                p as AppEvent.User.Trainers.ChooseClub
                NavigateCommand(ScreenActivityMap.defaultScreen)
            }
            3 -> {
                p as AppEvent.User.PersonalTrainings.SelectSlot
                NavigateCommand(Screen.PT_TRAININGS)
            }
            4 -> {
                p as AppEvent.User.Products.ShowProduct
                NavigateCommand(Screen.PRODUCTS)
            }
            5 -> {
                val s = p as Screen
                // Navigates to the given screen with the flags false and true, the same flags that
                // the module navigation in EventScreenMapper uses.
                NavigateCommand(s, false, true)
            }
            6 -> {
                p as Unit
                // Returns the Screen itself, not a NavigateCommand, so callers must expect a
                // Screen here.
                Screen.LOGIN
            }
            7 -> p as Boolean
            8 -> {
                val value = (p as Boolean)
                // Kinds 8, 10 and 11 all negate their input: true gives false, and false gives
                // true.
                !value
            }
            // Ignores the input and always yields false.
            9 -> false
            10 -> {
                val value = (p as Boolean)
                !value
            }
            11 -> {
                val value = (p as Boolean)
                !value
            }
            12 -> {
                p as ManageContractAction
                AppEvent.User.Account.Contract.ManageContract
            }
            13 -> {
                val charges = p as Pair<*, *>
                // True only when the first total is exactly zero and the second is positive.
                // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would
                // not equal ZERO. For example, first 0.00 and second 12.50 gives true.
                val outstanding = (charges.first as AccumulatedCharges).toPay.compareTo(BigDecimal.ZERO) == 0 &&
                    (charges.second as AccumulatedCharges).toPay > BigDecimal.ZERO
                outstanding
            }
            14 -> {
                p as Pair<*, *>
                AppEvent.User.Account.Contract.PayUpcoming
            }
            15 -> {
                val pair = p as Pair<*, *>
                val a = pair.first as AccumulatedCharges
                val b = pair.second as AccumulatedCharges
                // True only when both totals are strictly positive; a zero or negative total in
                // either one gives false.
                a.toPay > BigDecimal.ZERO && b.toPay > BigDecimal.ZERO
            }
            16 -> {
                val inst = p as Pair<*, *>
                val c = inst.second as AccumulatedCharges
                // Only the second total feeds the dialog. Its amount is converted to Double before
                // formatting, and a null due date leaves the date text null.
                val number = TextFormatter.formatAmount(c.toPay.toDouble(), c.currencyIso)
                val s = c.dueDate?.let { DateUtils2.format(it) }
                ValueHolder(ContractDialogModel(number, s))
            }
            17 -> {
                val c = p as Charges
                c.upcomingCharges
            }
            18 -> {
                p as RedirectFromPaymentAction
                AppEvent.User.Account.Contract.RedirectFromPayment
            }
            19 -> {
                val cd = p as Triple<*, *, *>
                val first = cd.first as Boolean
                val second = cd.second as Boolean
                val general = cd.third as Boolean
                // False only when all three flags are false; any single true flag gives true.
                first || second || general
            }
            20 -> {
                p as DismissPaymentAction
                AppEvent.User.Account.Contract.DismissPayment
            }
            21 -> {
                p as RetryPaymentAction
                AppEvent.User.Account.Contract.RetryPayment
            }
            // Checks the feature list for the payments-contract feature.
            22 -> FamilyBookingFilter.hasFeature(
                p as List<*>,
                DynamicFeature.PAYMENTS_CONTRACT
            )
            23 -> {
                val combined = p as Pair<*, *>
                val isPermission = combined.first as AccumulatedCharges
                val status = combined.second as Boolean
                // Visibility of the first total. With status true, a non-zero total shows buttons;
                // with status false, it shows without buttons; a zero total is INVISIBLE either
                // way. For example, toPay 5 with false gives VISIBLE_NO_BUTTONS.
                if (status) {
                    val z2 = MoneyChecks.isZero(isPermission.toPay)
                    if (!z2) ContractDetails.ChargesVisibility.VISIBLE_WITH_BUTTONS
                    else ContractDetails.ChargesVisibility.INVISIBLE
                } else {
                    val z1 = MoneyChecks.isZero(isPermission.toPay)
                    if (!z1) ContractDetails.ChargesVisibility.VISIBLE_NO_BUTTONS
                    else ContractDetails.ChargesVisibility.INVISIBLE
                }
            }
            24 -> {
                p as RefreshPaymentStatusAction
                val statusUpdate = AppEvent.User.Account.Contract.RefreshPaymentStatus
                val contracts = AppEvent.User.Refresh(FullRemoteAccountContracts)
                val charges = AppEvent.User.Refresh(ContractRefreshTarget)
                // Emits three events in this order: the payment-status refresh, then a refresh of
                // the contracts target, then a refresh of the charges target, so a flat-mapping
                // consumer receives them in that order.
                Observable2.just(
                    statusUpdate,
                    contracts,
                    charges
                )
            }
            25 -> {
                val cd = p as Charges
                cd.outstandingCharges
            }
            26 -> {
                val list = p as List<*>
                // Kinds 26 and 27 are identical: both hand the list to accumulateCharges.
                accumulateCharges(list)
            }
            27 -> {
                val list = p as List<*>
                accumulateCharges(list)
            }
            28 -> {
                // Mirror of kind 13: true when the first total is positive and the second is zero
                // as judged by MoneyChecks.isZero.
                val pair = p as Pair<*, *>
                (pair.first as AccumulatedCharges).toPay > BigDecimal.ZERO &&
                    MoneyChecks.isZero((pair.second as AccumulatedCharges).toPay)
            }
            else -> {
                p as PayOffAction
                AppEvent.User.Account.Contract.PayOffOutstandingAndUpcoming
            }
        }
    }
}
