/*
 * Combines values from two or three Rx sources of charges grouped by contract id. In the
 * two-argument form the index picks one of four modes: check that every charge for an id is
 * confirmed, merge new charges into the existing groups, OR two flags, or look up one id's group
 * wrapped in a ValueHolder. The three-argument form ignores the index.
 */
package app.contract

import com.talsatro.perfectgym.data.Charges
import com.talsatro.perfectgym.data.ContractCharge
import com.talsatro.perfectgym.data.PaymentStatus
import app.support.ValueHolder

class MapCombiner(val index: Int) : io.reactivex.functions.BiFunction<Any, Any, Any>, io.reactivex.functions.Function3<Any, Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any {

        when (index) {
            0 -> {
                val map = t1 as Map<Long, List<ContractCharge>>
                val accountId = (t2 as Number).toLong()
                val payments = map[accountId] ?: emptyList()
                // An id with no charges gives false rather than a vacuous true; two
                // SucceedConfirmed charges give true, and adding one charge with any other status
                // gives false.
                return payments.isNotEmpty() && payments.all { it.paymentStatus == PaymentStatus.SucceedConfirmed }
            }

            1 -> {
                // Merges newly received charges into the existing ones, per contract
                val newCharges = t2 as Map<Any?, List<Any?>>
                val charges = t1 as Map<Any?, Collection<Any?>>

                // Copies each list into a mutable one so that merging leaves the input map
                // unchanged.
                val chargesToPay = charges.map { Pair(it.key, it.value.toMutableList()) }.toMap().toMutableMap()
                val commonIds = charges.keys intersect newCharges.keys
                val addedIds = newCharges.keys - commonIds
                for (contractId in commonIds) {
                    val added = newCharges[contractId]
                    if (added != null) {
                        val existing = chargesToPay[contractId] ?: mutableListOf()
                        // Only charges not already present by equals are appended; for example,
                        // existing [a, b] with new [b, c] gives [a, b, c], and merging the same
                        // batch again adds nothing.
                        existing.addAll(added.filter { !existing.contains(it) })
                        chargesToPay[contractId] = existing
                    }
                }
                for (contractId in addedIds) {
                    val added = newCharges[contractId]
                    if (added != null) {
                        chargesToPay[contractId] = added.toMutableList()
                    }
                }
                return chargesToPay
            }

            3 -> {
                return t1 as Boolean || t2 as Boolean
            }

            else -> {
                // Index 2, and any index other than 0, 1 and 3, ends up here; an absent id gives a
                // ValueHolder of null.
                val allPayments = (t1 as Map<Long, *>)[(t2 as Number).toLong()]

                return ValueHolder(allPayments)
            }
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        // t3 must be a boxed Long, not just any Number. Both lists come back empty when the id is
        // absent.
        val accountId = t3 as Long
        val charges = (t2 as Map<Long, List<ContractCharge>>)
        val allCharges = (t1 as Map<Long, List<ContractCharge>>)
        val accountCharge = allCharges[accountId] ?: emptyList()
        val canBePaidLater = charges[accountId] ?: emptyList()

        return Charges(
            accountCharge,
            canBePaidLater
        )
    }
}
