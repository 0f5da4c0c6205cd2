/*
 * Groups a list of referral prizes with one referral rule; neither may be null.
 */
package com.talsatro.perfectgym.data

data class DbReferralsDetails(
    val prizes: List<DbReferralsPrize>,
    val rule: DbReferralsRule
)
