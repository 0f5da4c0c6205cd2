/*
 * Runs one of 23 single-argument mappings, chosen by the constructor index. Each branch casts its
 * argument first, so input of the wrong type throws ClassCastException. The branches pull ids out
 * of account details, group and filter charges by contract, and test pairs and triples that hold
 * those groups. They also hand a payment status, the grouped charges and a payment link to
 * ContractPaymentStreams.applyContractPaymentStatus. The index is the only state, so a given index
 * always runs the same branch.
 */
package app.contract

import app.mapping.OpenBrowser as OpenBrowserAction
import app.model.requests.ClassResponse
import app.model.requests.ContractEntry as Wrapper
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ContractCharge
import com.talsatro.perfectgym.data.ContractPaymentLink
import com.talsatro.perfectgym.data.ContractPaymentStatus
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.RemoteAccountDetails
import java.math.BigDecimal

// Set of single-argument mapping functions; [index] selects which one runs.
class ContractMapper(val index: Int) : (Any?) -> Any? {
    /**
     * An index outside 0..22 is not rejected when the object is built; it reaches the else branch
     * and throws IllegalArgumentException on each call.
     */
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                p1 as RemoteAccountDetails
                return p1.id
            }

            1 -> {
                return p1 as Boolean
            }

            2 -> {
                p1 as Wrapper<*>
                // A wrapped value that is not a ContractPaymentLink throws ClassCastException
                // before any browser action is built.
                return OpenBrowserAction((p1.value as ContractPaymentLink).paymentLink)
            }

            // Branches 3 and 4 only check that the input is a list; they never read it and always
            // return true.
            3 -> {
                p1 as List<*>
                return true
            }

            4 -> {
                p1 as List<*>
                return true
            }

            5 -> {
                // Groups keep input order, and charges with a null contractId share the null key;
                // for example, charges with contract ids 7, 9, 7 give {7=[first, third],
                // 9=[second]}.
                val allItems = p1 as List<ContractCharge>
                val result = mutableMapOf<Long?, MutableList<ContractCharge>>()
                for (item in allItems)
                    result.getOrPut(item.contractId) { mutableListOf() }.add(item)
                return result
            }

            // Branches 6, 7, 8 and 10 only check the type and return false whatever the content.
            6 -> {
                p1 as ClassResponse
                return false
            }

            7 -> {
                p1 as OpenBrowserAction
                return false
            }

            8 -> {
                p1 as ClassResponse
                return false
            }

            9 -> {
                p1 as RemoteAccountDetails
                return emptyMap<Any, Any>()
            }

            10 -> {
                p1 as AppEvent.User.Account.Contract.RedirectFromPayment
                return false
            }

            11 -> {
                p1 as RemoteAccountDetails
                return p1.homeClubId
            }

            12 -> {
                p1 as Pair<*, *>
                // Map equality compares entries, so two distinct map instances with the same
                // entries make this false.
                return (p1.first as Map<*, *>) != (p1.second as Pair<*, *>).first
            }

            13 -> {
                p1 as Pair<*, *>
                // The nullable cast lets a null second element pass through as null rather than
                // throw.
                return p1.second as Pair<*, *>?
            }

            14 -> {
                p1 as Pair<*, *>
                // The id is turned into a Long so that an Int id still matches Long keys; a
                // missing key, a null list and an empty list all give false.
                return ((p1.first as Map<*, *>)[(p1.second as Number).toLong()] as Collection<*>?)?.isNotEmpty() ?: false
            }

            15 -> {
                p1 as Map<*, *>
                // Each group's list is sorted with OrderComparator(0), and the keys stay as they
                // were.
                return p1.mapValues { (it.value as Iterable<Any?>).sortedWith(OrderComparator(0)) }.toMap()
            }

            16 -> {
                p1 as Pair<*, *>
                return p1.first as Map<*, *>
            }

            17 -> {
                val x = p1 as Wrapper<*>
                val payload = x.value as ContractPaymentStatus
                // Gives true for every status except Unknown.
                return payload.paymentStatus != PaymentStatus.Unknown
            }

            18 -> {
                p1 as Triple<*, *, *>
                // Branches 18 and 20 are true only when the third element is non-null; branches 19
                // and 21 throw NullPointerException through !! when it is null.
                return p1.third != null
            }

            19 -> {
                p1 as Triple<*, *, *>

                // The triple holds the status entry, then the charges grouped by contract, then
                // the optional payment link entry.
                val contract = p1.first as Wrapper<ContractPaymentStatus>
                val allContracts = p1.second as Map<Long, List<ContractCharge>>
                val contractPaymentStatus = p1.third as Wrapper<ContractPaymentLink>?

                return ContractPaymentStreams.applyContractPaymentStatus(
                    allContracts,
                    contractPaymentStatus!!,
                    contract
                )
            }

            20 -> {
                p1 as Triple<*, *, *>
                return p1.third != null
            }

            21 -> {
                p1 as Triple<*, *, *>

                val contract = p1.first as Wrapper<ContractPaymentStatus>
                val allContracts = p1.second as Map<Long, List<ContractCharge>>
                val contractPaymentStatus = p1.third as Wrapper<ContractPaymentLink>?

                return ContractPaymentStreams.applyContractPaymentStatus(
                    allContracts,
                    contractPaymentStatus!!,
                    contract
                )
            }

            // Charges with a zero or negative amount are dropped, and a contract whose charges are
            // all dropped keeps its key with an empty list.
            22 -> {
                // Keeps only the charges that still have an amount to pay
                return (p1 as Map<Any?, Iterable<ContractCharge>>).mapValues { it.value.filter { it.toPay > BigDecimal.ZERO } }
                    .toMap()
            }

            else -> throw IllegalArgumentException("no contract mapping $index")
        }
    }
}
