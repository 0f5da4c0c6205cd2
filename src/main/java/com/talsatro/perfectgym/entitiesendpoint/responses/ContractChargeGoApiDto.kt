/*
 * Holds one contract charge read from JSON: two money amounts, several ids, a timestamp and a
 * deletion flag, where only dueDate, description and type may be absent.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContractChargeGoApiDto(
    val dueDate: String? = null,
    val amountGross: MoneyGoApiDto,
    val toPay: MoneyGoApiDto,
    val description: String? = null,
    val type: String? = null,
    val contractId: Long,
    val accountId: Long,
    val companyId: Long,
    val remoteAccountId: Long,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean
)
