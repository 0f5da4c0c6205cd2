/*
 * Builds the referrals state from a share state, mapped from the referral details, plus the
 * in-progress flag. ReferralsRequest, ReferralsSource and ReferralsStore input events are mapped
 * to their requests and merged into one stream.
 */
package app.model

import app.mapping.AppModelOutput
import app.referrals.ReferralsRequest
import app.referrals.ReferralsSource
import app.referrals.ReferralsStore
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object ReferralsModelImpl : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {
    override fun invoke(appModel: AppModelOutput, input: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val referralsAppOutput = appModel.referrals

        // Emits only after both the details and the in-progress flag have emitted. Each later
        // change in either one rebuilds the state from the latest pair.
        val combinedState = Observable.combineLatest(
                referralsAppOutput.referralsDetailsS.map(::shareState),
                referralsAppOutput.referralsInProgressS,
                BiFunction { share, isBusy -> ReferralsState(share, isBusy) })

        return Pair(
                combinedState,
                Observable.merge(
                        input.ofType(ReferralsRequest::class.java).map(::referralsRequest),
                        input.ofType(ReferralsSource::class.java).map(::referralsSourceRequest),
                        input.ofType(ReferralsStore::class.java).map(::referralsStoreRequest)
                )
        )
    }
}
