/*
 * Holds one contract read from JSON, with status kept as a raw nullable String; only the three
 * date strings have defaults, so every other property must be supplied.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContractGoApiDto(
    val status: String?,
    val accountId: Long,
    val companyId: Long,
    val remoteAccountId: Long,
    val paymentPlanId: Long,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val isAdditional: Boolean,
    val startDate: String? = null,
    val cancelDate: String? = null,
    val endDate: String? = null
) {
    enum class Status(val value: String) {
        @Json(name = "Current") current("Current"),
        @Json(name = "Ended") ended("Ended"),
        @Json(name = "NotStarted") notStarted("NotStarted"),
        @Json(name = "Freezed") freezed("Freezed"),
    }
}
