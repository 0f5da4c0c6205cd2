/*
 * Payment link with its payment id, tied to one contract and the listed charge ids.
 */
package com.talsatro.perfectgym.data

data class ContractPaymentLink(
    val paymentLink: String,
    val paymentId: String,
    val chargesIds: List<Long>,
    val contractId: Long,
)
