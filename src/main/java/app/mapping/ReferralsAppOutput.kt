/*
 * Groups the referral details, prize id and in-progress streams.
 */
package app.mapping

import io.reactivex.Observable


data class ReferralsAppOutput(
     val referralsDetailsS : Observable<*>,
     val referralPrizeIdS : Observable<Long>,
     val referralsInProgressS : Observable<Boolean>
)
