/*
 * Builds one status stream for a company from three fetches: ratings, rating summaries per class
 * type, and visits. The three are merged with RxJava combineLatest and reduced by
 * mapFetchResultToUnit.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import app.model.requests.BookingStatus
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesRatings
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesTypesRatingSummaries
import com.talsatro.perfectgym.data.repo.fetchers.utils.classesVisits
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * combineLatest emits nothing until all three sources have emitted once. After that, every new
 * value from any source re-runs the combiner, which gets the latest values in list order. An error
 * from any source ends the combined stream.
 */
fun classesRatingsFetcher(api: PerfectGymApi,
                          db: INewPerfectGymDb): CompanyI.() -> Observable<BookingStatus> =
        {
            val sources = listOf(
                classesRatings(api, db)(this),
                classesTypesRatingSummaries(api, db)(this),
                classesVisits(api, db)(this)
            )
            val combiner = { list: Array<Any> -> mapFetchResultToUnit(*list) }
            // combines the latest results of all fetches into a single one
            Observable.combineLatest(sources, combiner)
        }
