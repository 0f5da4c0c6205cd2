/*
 * Combines the list of referral prizes with the single rule that applies to them.
 */
package com.talsatro.perfectgym.data

data class ReferralsDetails(val prizes: List<ReferralPrize>, val rule: ReferralRule)
