/*
 * Fetches referral prizes and referral rules for a remote account and joins both into one status
 * stream.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.data.repo.fetchers.utils.referralsPrizes
import com.talsatro.perfectgym.data.repo.fetchers.utils.referralsRules
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable
import app.model.requests.BookingStatus

/**
 * No status is emitted until both prizes and rules have produced a result. After that, each new
 * result from either one emits an updated status.
 */
fun referralsFetcher(
    api: PerfectGymApi,
    db: INewPerfectGymDb
): RemoteAccountI.() -> Observable<BookingStatus> = {
    // Combines the partial fetch results into a single Unit result
    Observable.combineLatest(
        listOf(
            referralsPrizes(api, db).invoke(this),
            referralsRules(api, db).invoke(this)
        )
    ) { list -> mapFetchResultToUnit(*list) }
}
