/*
 * Forms the referral prize details state by pairing the latest referral details with the latest
 * prize id, and sends no requests.
 */
package app.model

import app.mapping.AppModelOutput
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object ReferralPrizeDetailsModelImpl : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {
    override fun invoke(appModel: AppModelOutput, input: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val referralsAppOutput = appModel.referrals

        val combinedState = Observable.combineLatest(
                referralsAppOutput.referralsDetailsS,
                referralsAppOutput.referralPrizeIdS,
                BiFunction { details, prizeId -> ReferralPrizeDetailsState(details, prizeId) }
        )

        // Observable.empty completes without emitting any item, so the input is never read.
        val output = Observable.empty<Any>()

        return Pair(combinedState, output)
    }
}
