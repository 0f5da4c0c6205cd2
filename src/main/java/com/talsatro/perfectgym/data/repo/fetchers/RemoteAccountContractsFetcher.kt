package com.talsatro.perfectgym.data.repo.fetchers

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.RemoteAccountI
import com.talsatro.perfectgym.data.repo.fetchers.utils.remoteAccountsContracts
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Observable
import app.model.requests.BookingStatus

/**
 * Returns the contracts stream directly, with no mapFetchResultToUnit step. Its element type
 * therefore already has to match BookingStatus.
 */
fun remoteAccountContractsFetcher(
    api: PerfectGymApi,
    db: INewPerfectGymDb
): RemoteAccountI.() -> Observable<BookingStatus> = {
    remoteAccountsContracts(api, db).invoke(this)
}
