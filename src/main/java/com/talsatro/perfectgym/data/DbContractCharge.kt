/*
 * Holds one contract charge row; gross and to-pay amounts are strings, each paired with its own
 * currency string, and only dueDate and description may be omitted, defaulting to null.
 */
package com.talsatro.perfectgym.data

data class DbContractCharge(
    val id: Long,
    val dueDate: String? = null,
    val amountGrossValue: String,
    val amountGrossCurrency: String,
    val toPayValue: String,
    val toPayCurrency: String,
    val description: String? = null,
    val type: ContractChargeType,
    val contractId: Long,
    val accountId: Long,
    val companyId: Long,
    val remoteAccountId: Long,
    val timestamp: Long,
    val isDeleted: Boolean
)
