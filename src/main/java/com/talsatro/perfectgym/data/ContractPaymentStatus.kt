package com.talsatro.perfectgym.data

/**
 * The reported status of a contract's payment.
 */
data class ContractPaymentStatus(
    val contractId: Long,
    val paymentStatus: PaymentStatus
)
