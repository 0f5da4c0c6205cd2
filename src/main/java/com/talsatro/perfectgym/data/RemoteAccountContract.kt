/*
 * Holds one account contract as immutable values. Its id satisfies Identifiable, and only the
 * three dates and the home club name may be null.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class RemoteAccountContract(
    override val id: Long,
    val name: String,
    val status: String,
    val commitmentPeriodDays: Int,
    val commitmentPeriodMonths: Int,
    val payment: String,
    val currencyIso: String,
    val startDate: String?,
    val cancelDate: String?,
    val endDate: String?,
    val homeClubName: String?,
    val isAdditional: Boolean
) : Identifiable
