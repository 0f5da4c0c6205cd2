/*
 * Compares contract charges or payment-link entries for sorting, with the kind fixed at
 * construction choosing which fields are compared.
 */
package app.contract

import app.model.requests.ContractEntry
import com.talsatro.perfectgym.data.ContractCharge
import com.talsatro.perfectgym.data.ContractPaymentLink

/**
 * The orders of the contract payments; kind picks the order: 0 a contract's charges by due date
 * (charges without one last), 1 pending payment links by contract id.
 */
class OrderComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // A missing due date counts as LocalDate.MAX, so undated charges sort after every dated
        // one, and two undated charges compare equal.
        0 -> compareValues((a as ContractCharge).dueDate ?: java.time.LocalDate.MAX, (b as ContractCharge).dueDate ?: java.time.LocalDate.MAX)
        // Entries must wrap a ContractPaymentLink; their contract ids are compared in natural
        // order.
        1 -> ((a as ContractEntry<*>).value as ContractPaymentLink).contractId
            .compareTo(((b as ContractEntry<*>).value as ContractPaymentLink).contractId)
        else -> throw IllegalArgumentException("no contract order $kind")
    }
}

/** The name ContractChargeLambda gives the same comparators. */
typealias EntryComparator = OrderComparator
