/*
 * Holds the title and description text of a referral rule.
 */
package com.talsatro.perfectgym.data

data class ReferralRule(val title: String, val description: String)
