/*
 * One charge on a contract: a BigDecimal amount, an optional due date and currency code, and a
 * payment status.
 */
package com.talsatro.perfectgym.data

import java.math.BigDecimal
import java.time.LocalDate

data class ContractCharge(
    val id: Long,
    val contractId: Long,
    val toPay: BigDecimal,
    val dueDate: LocalDate?,
    val paymentStatus: PaymentStatus,
    val currencyIso: String? = null,
)
