/*
 * Holds one payment plan as an immutable record whose id fulfils the Identifiable contract.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

/**
 * The amount stays as text beside its currency code, and each period is split into separate month
 * and day counts.
 */
data class DbPaymentPlan(override val id: Long,
                         val companyId: Long,
                         val name: String,
                         val value: String,
                         val currencyIso: String,
                         val commitmentPeriodMonths: Int,
                         val commitmentPeriodDays: Int,
                         val paymentIntervalMonths: Int,
                         val paymentIntervalDays: Int,
                         val timestamp: Long,
                         val isDeleted: Boolean) : Identifiable
