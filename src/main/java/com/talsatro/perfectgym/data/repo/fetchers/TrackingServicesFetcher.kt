/*
 * Fetches activity configurations, tracking services, their activities and their connections, then
 * joins the four results into one status stream.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.data.repo.fetchers.utils.activitiesConfigurations
import com.talsatro.perfectgym.data.repo.fetchers.utils.trackingServices
import com.talsatro.perfectgym.data.repo.fetchers.utils.trackingServicesActivities
import com.talsatro.perfectgym.data.repo.fetchers.utils.trackingServicesConnections
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable
import app.model.requests.BookingStatus

/**
 * The order of this list sets the order in which results reach mapFetchResultToUnit. No status is
 * emitted until all four sources have emitted at least once.
 */
fun trackingServicesFetcher(
    api: PerfectGymApi,
    db: INewPerfectGymDb
): TokenI.() -> Observable<BookingStatus> = {
    // Combines the partial fetch results into a single Unit result
    Observable.combineLatest(
        listOf(
            activitiesConfigurations(api, db).invoke(this),
            trackingServices(api, db).invoke(this),
            trackingServicesActivities(api, db).invoke(this),
            trackingServicesConnections(api, db).invoke(this)
        )
    ) { list -> mapFetchResultToUnit(*list) }
}
