package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Holds the referral details, prize id and progress flag streams.
 */
data class ReferralsAppOutput(
     val referralsDetailsS : g_2<*>,
     val referralPrizeIdS : g_2<Long>,
     val referralsInProgressS : g_2<Boolean>
)
