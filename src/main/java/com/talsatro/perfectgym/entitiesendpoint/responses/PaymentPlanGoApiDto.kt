/*
 * Holds one payment plan record in which every field is required. The gross price nests the
 * amount-and-currency pair as a MoneyGoApiDto.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentPlanGoApiDto(
    val companyId: Long,
    val name: String,
    val priceGross: MoneyGoApiDto,
    val commitmentPeriodMonths: Int,
    val commitmentPeriodDays: Int,
    val paymentIntervalMonths: Int,
    val paymentIntervalDays: Int,
    val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean
)
