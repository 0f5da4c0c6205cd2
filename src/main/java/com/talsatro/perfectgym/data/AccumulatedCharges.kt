/*
 * Pairs an exact BigDecimal amount to pay with a PaymentStatus; the due date and currency may be
 * null.
 */
package com.talsatro.perfectgym.data

import java.math.BigDecimal
import java.time.LocalDate

data class AccumulatedCharges(
    val toPay: BigDecimal,
    val dueDate: LocalDate?,
    val paymentStatus: PaymentStatus,
    val currencyIso: String? = null
)
