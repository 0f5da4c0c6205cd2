/*
 * Holds the currently selected referral prize, or null when none is selected.
 */
package app.referrals.prize

import com.talsatro.perfectgym.data.DbReferralsPrize

internal data class ReferralsPrizeSelectionState(val selectedPrize: DbReferralsPrize?) {
    override fun toString() = "State(selectedPrize=$selectedPrize)"
}
