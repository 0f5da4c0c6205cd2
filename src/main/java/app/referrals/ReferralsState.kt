/*
 * State for the referrals screen: a prize list, an optional rule and an in-progress flag.
 */
package app.referrals

import com.talsatro.perfectgym.data.ReferralPrize
import com.talsatro.perfectgym.data.ReferralRule

data class ReferralsState(val prizes: List<ReferralPrize>, val rule: ReferralRule?, val isInProgress: Boolean)
