/*
 * Builds a token-scoped fetcher that runs two timeline fetches, activities and their statistics,
 * side by side and joins them into one stream.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.fetchers.utils.timelineActivities
import com.talsatro.perfectgym.data.repo.fetchers.utils.timelineActivitiesStats
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable

/**
 * Zip emits only once both sources have emitted, so the source that emits fewer items limits how
 * many combined results appear. The pair reaches mapFetchResultToUnit as two spread arguments.
 */
fun activitiesFetcher(api: PerfectGymApi, db: INewPerfectGymDb) =
        fun TokenI.() =
                Observable.zip(
                        listOf(
                                timelineActivities(api, db)(this),
                                timelineActivitiesStats(api, db)(this))
                ) { list -> mapFetchResultToUnit(*list) }
