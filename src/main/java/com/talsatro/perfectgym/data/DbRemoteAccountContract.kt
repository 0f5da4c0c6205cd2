/*
 * Holds one contract of a remote account as an immutable value, tied to the account through
 * remoteAccountId and to a payment plan through paymentPlanId. Status and dates are plain strings,
 * and start, cancel and end dates may each be null.
 */
package com.talsatro.perfectgym.data

data class DbRemoteAccountContract(val id: Long,
                                   val timestamp: Long,
                                   val isDeleted: Boolean,
                                   val status: String,
                                   val startDate: String?,
                                   val cancelDate: String?,
                                   val endDate: String?,
                                   val companyId: Long,
                                   val paymentPlanId: Long,
                                   val remoteAccountId: Long,
                                   val isAdditional: Boolean)
