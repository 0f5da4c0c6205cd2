/*
 * Folds a list of contract charges into one AccumulatedCharges: the toPay amounts are summed
 * starting from BigDecimal.ZERO, while currency, status and due date are taken from the first
 * charge alone.
 */
package app.payment

import com.talsatro.perfectgym.data.AccumulatedCharges
import com.talsatro.perfectgym.data.ContractCharge
import com.talsatro.perfectgym.data.PaymentStatus
import java.math.BigDecimal
import app.quanovio.isZero

fun List<ContractCharge>.accumulateCharges(): AccumulatedCharges {
    val accumulatedAmount = map { it.toPay }
        .fold(BigDecimal.ZERO) { acc, it -> acc.plus(it) }
    val currencyIso = map { it.currencyIso }.firstOrNull()
    // When firstOrNull() yields null, a zero total maps to NothingToPay and any other total to Unknown.
    val paymentStatus = map { it.paymentStatus }.firstOrNull()
        ?: (if (accumulatedAmount.isZero())
            PaymentStatus.NothingToPay
        else
            PaymentStatus.Unknown)
    // This is the earliest date only if the list is already sorted by due date; an empty list
    // gives null.
    val earliestDueDate = firstOrNull()?.dueDate

    return AccumulatedCharges(
        toPay = accumulatedAmount,
        dueDate = earliestDueDate,
        paymentStatus = paymentStatus,
        currencyIso = currencyIso
    )
}
