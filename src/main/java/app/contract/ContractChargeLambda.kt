/*
 * A single function object whose behaviour is fixed by the integer variant given at construction.
 * Each call casts its one argument to the type its branch expects and returns a result, so pairing
 * a variant with the wrong input fails with a ClassCastException at that cast. The branches build
 * a not-logged-in failure, convert stored charges into ContractCharge values, group and filter
 * charges per contract by due date or payment status, and supply small predicates and projections
 * over entries and holders. Any variant not listed returns false without reading the argument.
 * ContractFlowFactory builds instances with variants 0, 3, 4, 5 and 6, and FunctionAdapter
 * forwards its argument to a held instance.
 */
package app.contract

import app.quanovio.DateUtils2
import app.quanovio.isZero
import app.mapping.OpenBrowser as OpenBrowserAction
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.support.ActivityHolder
import app.support.TextChecks
import app.support.ValueHolder
import com.talsatro.perfectgym.data.ContractCharge
import com.talsatro.perfectgym.data.ContractManagementLink
import com.talsatro.perfectgym.data.ContractPaymentLink
import com.talsatro.perfectgym.data.DbContractCharge
import com.talsatro.perfectgym.data.PaymentStatus
import com.perfectgym.perfectgymgo2.oktopus.R
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import app.model.AppProviders
import app.text.StringResources
import settings.TimeSettings

/**
 * The variant is public and immutable, so one instance always runs the same branch, and because
 * the input is typed Any? each branch's cast is the only check on its shape.
 */
class ContractChargeLambda(val variant: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            1 -> {
                // "Not logged in" failure, formatted with the current context or the application.
                AppProviders.ensureInitialized()
                // An empty argument array and its size of 0 are passed, so no format arguments are
                // supplied to the string lookup.
                val formatArgs = arrayOf<Any>()
                // Falls back to the application when no activity is current, so a context is still
                // available with no screen in the foreground.
                val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                val message = StringResources.getString(
                    formatArgs,
                    formatArgs.size,
                    context,
                    R.string.android_error_not_logged,
                )
                return CodedFailure(message)
            }
            // Only casts, so a non-list input throws here instead of being passed on.
            9 -> return p1 as List<*>
            14 -> {
                // Splits the pair into two maps for MapCombiner(1), and either half not being a
                // map fails at its cast.
                val h1 = p1 as Pair<*, *>
                return MapCombiner(1).apply(
                    h1.first as Map<*, *>,
                    h1.second as Map<*, *>,
                )
            }
            18 -> {
                // Per contract, keeps only the charges sharing the first charge's due date.
                return (p1 as Map<Any?, List<ContractCharge>>).map { (contract, charges) ->
                    val firstDueDate = charges.map { it.dueDate }.firstOrNull()
                    contract to if (firstDueDate != null) {
                        charges.filter { it.dueDate == firstDueDate }
                    } else {
                        emptyList()
                    }
                }.toMap()
            }
            // Builds the same not-logged-in failure as variant 1.
            15 -> {
                AppProviders.ensureInitialized()
                val formatArgs = arrayOf<Any>()
                val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                val message = StringResources.getString(
                    formatArgs,
                    formatArgs.size,
                    context,
                    R.string.android_error_not_logged,
                )
                return CodedFailure(message)
            }
            // The entry's value must be a ContractPaymentLink, and only its charge ids are
            // returned.
            25 -> return ((p1 as ContractEntry<*>).value as ContractPaymentLink).chargesIds
            28 -> {
                val l1 = p1 as List<DbContractCharge>
                // The currency comes from the first charge with a non-blank currency and is given
                // to every converted charge, so charges with a blank currency inherit it; if none
                // is found, every charge gets null.
                val c = l1.firstOrNull { it.toPayCurrency.isNotBlank() }?.toPayCurrency
                return l1.map {
                    val toPayValue = BigDecimal(it.toPayValue)
                    // An amount for which isZero() holds becomes NothingToPay, and every other
                    // amount, negatives included, becomes ToPay.
                    val status = if (toPayValue.isZero()) {
                        PaymentStatus.NothingToPay
                    } else {
                        PaymentStatus.ToPay
                    }
                    ContractCharge(
                        it.id,
                        it.contractId,
                        toPayValue,
                        it.dueDate?.let { dueDate ->
                            DateUtils2.toLocalDate(dueDate)
                        },
                        status,
                        c,
                    )
                }
            }
            // Variants 26 and 27 ignore the input and always pass.
            26 -> {
                return true
            }
            27 -> {
                return true
            }
            // Only the second half of the pair is read, and the result is true whenever its
            // holder's value is non-null.
            10 -> {
                // Passes the pending payment links that have a token to ask with.
                return ((p1 as Pair<*, *>).second as ValueHolder<*>).value != null
            }
            7 -> {
                // Returns the map's entry view, which variant 8 turns into a sorted list of
                // values.
                return (p1 as Map<*, *>).entries
            }
            16 -> {
                // Per contract, keeps only the overdue charges.
                val (chargesByContract, date) = p1 as Pair<Map<Any?, List<ContractCharge>>?, LocalDate?>
                // A null map throws at once through !!, but a null date only throws once a
                // contract has at least one charge to filter.
                return chargesByContract!!.map { (contract, charges) ->
                    contract to charges.filter { charge ->
                        val dueDate = charge.dueDate
                        val today = date!!
                        // The comparison is strictly before today, so with today as 10 May a
                        // charge due 9 May is kept and one due 10 May is dropped.
                        dueDate != null && dueDate.isBefore(today)
                    }
                }.toMap()
            }
            17 -> {
                // Per contract, keeps the charges that are not overdue but fall due within a month.
                val (chargesByContract, date) = p1 as Pair<Map<Any?, List<ContractCharge>>?, LocalDate?>
                return chargesByContract!!.map { (contract, charges) ->
                    contract to charges.filter { charge ->
                        val dueDate = charge.dueDate
                        val today = date!!
                        // Overdue charges are excluded here, so they appear only in variant 16's
                        // result.
                        if (dueDate != null && dueDate.isBefore(today)) {
                            false
                        } else {
                            val nextDueDate = charge.dueDate
                            val monthLater = today.plusMonths(1)
                            // The window runs up to but not including the same day next month:
                            // with today as 10 May, charges due 10 May and 9 June are kept and one
                            // due 10 June is dropped. plusMonths clamps to the month's end, so
                            // from 31 January the limit is 28 or 29 February.
                            nextDueDate != null && nextDueDate.isBefore(monthLater)
                        }
                    }
                }.toMap()
            }
            // Constant false; ContractFlowFactory maps each newsEntriesHandler emission through
            // this, pushing false into selectedContract.
            4 -> {
                return false
            }
            // Constant true; each refreshContractData event becomes true in selectedContract, so
            // the flag rises on a refresh and falls on the next result.
            3 -> {
                return true
            }
            // Returns the holder's value unchanged, null included, and variant 11 does the same.
            13 -> {
                return (p1 as ValueHolder<*>).value
            }
            // Wraps the management link's url in a ContractEntry whose String value variants 5 and
            // 6 later read.
            2 -> {
                return ContractEntry((p1 as ContractManagementLink).url)
            }
            // Returns Unit whatever the input, turning each ManageContract event into a plain
            // signal.
            0 -> {
                return Unit
            }
            // Only entries whose String value passes TextChecks.isValidUrl go on to variant 6, and
            // a non-String value throws at the cast.
            5 -> {
                return TextChecks.isValidUrl((p1 as ContractEntry<*>).value as String)
            }
            6 -> {
                // Builds the browser-opening action from the url already checked by variant 5.
                return OpenBrowserAction((p1 as ContractEntry<*>).value as String)
            }
            8 -> {
                // Drops the keys of the entries from variant 7 and orders the values with
                // EntryComparator(1), and every value must be a ContractEntry.
                return (p1 as Set<Map.Entry<*, *>>)
                    .map { it.value as ContractEntry<*> }
                    .sortedWith(EntryComparator(1))
            }
            11 -> {
                return (p1 as ValueHolder<*>).value
            }
            12 -> {
                val h2 = p1 as Pair<*, *>
                val withPayments = h2.first
                val payments = h2.second
                // Performs the same combination as variant 14, with the pair's halves named.
                return MapCombiner(1).apply(withPayments as Map<*, *>, payments as Map<*, *>)
            }
            19 -> {
                // Collects per contract the ids of charges with nothing to pay as a set, so
                // duplicate ids collapse and a contract with none maps to an empty set.
                return (p1 as Map<Any?, List<ContractCharge>>).map { (contract, charges) ->
                    contract to charges.filter { charge -> charge.paymentStatus == PaymentStatus.NothingToPay }
                        .map { charge -> charge.id }.toSet()
                }.toMap()
            }
            23 -> {
                // Lists per contract the charge ids in input order with duplicates kept, and
                // variant 21 is identical.
                return (p1 as Map<Any?, List<ContractCharge>>).map { (contract, charges) ->
                    contract to charges.map { charge -> charge.id }
                }.toMap()
            }
            24 -> {
                // An empty list gives false and a non-list throws.
                return (p1 as List<*>).isNotEmpty()
            }
            21 -> {
                return (p1 as Map<Any?, List<ContractCharge>>).map { (contract, charges) ->
                    contract to charges.map { charge -> charge.id }
                }.toMap()
            }
            22 -> {
                // Uses the same DateUtils2 converter that variant 28 applies to due dates.
                return DateUtils2.toLocalDate(
                    p1 as Instant,
                )
            }
            20 -> {
                // Keeps, in input order, only the stored charges whose dueDate passes
                // TextChecks.isValidDate.
                return (p1 as List<DbContractCharge>).filter { charge ->
                    TextChecks.isValidDate(charge.dueDate)
                }
            }
            else -> return false
        }
    }
}
