package app.model

import app.referrals.prize.ReferralsPrizeSelectionState
import com.talsatro.perfectgym.data.DbReferralsDetails

/** The prize details screen's state: the prize of the chosen id among the loaded referral details' prizes. */
internal fun ReferralPrizeDetailsState(details: Any?, prizeId: Long) =
    ReferralsPrizeSelectionState((details as? DbReferralsDetails)?.prizes?.firstOrNull { it.id == prizeId })
