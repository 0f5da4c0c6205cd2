/*
 * Merges the two perfect-score observables built for a CompanyI into one BookingStatus stream. It
 * emits only after both have emitted, and again on each later emission from either.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.fetchers.utils.perfectScoreLevels
import com.talsatro.perfectgym.data.repo.fetchers.utils.perfectScores
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * Both helpers also appear in membershipDataFetcher, and each call here builds separate
 * observables from them.
 */
internal fun perfectScoreFetcher(
        api: PerfectGymApi,
        db: INewPerfectGymDb
): CompanyI.() -> Observable<BookingStatus> = {
    Observable.combineLatest(listOf(
            perfectScores(api, db)(this),
            perfectScoreLevels(api, db)(this)
    )) { list: Array<Any> -> mapFetchResultToUnit(*list) }
}
