/*
 * Fetches remote accounts using a token and reports the outcome as a status stream.
 */
package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.TokenI
import com.talsatro.perfectgym.data.repo.mapFetchResultToUnit
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable
import app.model.requests.BookingStatus

/**
 * Each result from remoteAccounts maps one-to-one to a status, so this stream emits as often as
 * its source does.
 */
fun remoteAccountsFetcher(
    api: PerfectGymApi,
    db: INewPerfectGymDb
): TokenI.() -> Observable<BookingStatus> = {
    remoteAccounts(api, db).invoke(this)
        .map { mapFetchResultToUnit(arrayOf(it)) }
}
