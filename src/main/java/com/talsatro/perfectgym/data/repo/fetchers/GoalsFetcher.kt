/*
 * Fetches goals and their progress for a TokenI receiver and merges both into one BookingStatus
 * stream.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetchers.utils.goals
import com.talsatro.perfectgym.data.repo.fetchers.utils.goalsProgress
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * Only two sources are combined, so the combiner gets a two-element array with goals first. It
 * runs once both have emitted and again on every later value of either.
 */
fun goalsFetcher(api: PerfectGymApi,
                 db: INewPerfectGymDb): TokenI.() -> Observable<BookingStatus> =
        {
            val sources = listOf(goals(api, db)(this),
                    goalsProgress(api, db)(this))
            val combiner = { list: Array<Any> -> mapFetchResultToUnit(*list) }
            // combines the latest results of all fetches into a single one
            Observable.combineLatest(sources, combiner)
        }
