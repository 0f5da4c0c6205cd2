/*
 * Fetches push notifications for a company and reports the outcome as a status stream.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.data.repo.fetchers.utils.pushNotifications
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable
import app.model.requests.BookingStatus

/**
 * With a single source, a map takes the place of combineLatest, so each fetch result yields
 * exactly one status.
 */
fun pushNotificationsFetcher(
    api: PerfectGymApi,
    db: INewPerfectGymDb
): CompanyI.() -> Observable<BookingStatus> = {
    pushNotifications(api, db).invoke(this)
        .map { mapFetchResultToUnit(arrayOf(it)) }
}
