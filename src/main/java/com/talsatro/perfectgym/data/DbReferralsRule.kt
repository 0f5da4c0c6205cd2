/*
 * Holds one referral rule as an immutable value; every field is required and non-null.
 */
package com.talsatro.perfectgym.data

data class DbReferralsRule(val id: Long,
                           val timestamp: Long,
                           val isDeleted: Boolean,
                           val title: String,
                           val description: String)
