/*
 * Merges five per-resource observables for one RemoteAccountI into a single BookingStatus stream.
 * Each helper gets the shared api and db, and the function it returns is then applied to the
 * receiver. The combiner first runs once every source has emitted. After that it runs again
 * whenever any source emits, and it passes the latest five values to mapFetchResultToUnit.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountNotificationsSettings
import com.talsatro.perfectgym.data.repo.fetchers.utils.accountPrivacySettings
import com.talsatro.perfectgym.data.repo.fetchers.utils.accounts
import com.talsatro.perfectgym.data.repo.fetchers.utils.featureSettings
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * Each call of the returned receiver function builds fresh source observables, so separate calls
 * share nothing.
 */
internal fun loginDataFetcher(
        api: PerfectGymApi,
        db: INewPerfectGymDb
): RemoteAccountI.() -> Observable<BookingStatus> = {
    Observable.combineLatest(listOf(
            accounts(api, db)(this),
            accountNotificationsSettings(api, db)(this),
            accountPrivacySettings(api, db)(this),
            featureSettings(api, db)(this),
            remoteAccounts(api, db)(this)
    )) { list: Array<Any> -> mapFetchResultToUnit(*list) }
}
