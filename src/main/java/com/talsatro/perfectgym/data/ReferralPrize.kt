/*
 * Describes a referral prize, whose photo URL may be absent.
 */
package com.talsatro.perfectgym.data

data class ReferralPrize(val id: Long, val name: String, val description: String, val photoUrl: String?)
